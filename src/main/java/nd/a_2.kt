package nd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's view model lookup under the name the screens call it by. */
object a_2 {

    /**
     * The view model of the class in the store, made by its Koin definition with the parameters the
     * function gives (a ParametersHolder) when it is first created.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> a(
        viewModelClass: KClass<T>,
        store: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: (() -> Any?)?,
    ): T = resolveViewModel(
        viewModelClass, store, null, extras, qualifier, scope,
        parameters?.let { { it() as ParametersHolder } }
    )
}
