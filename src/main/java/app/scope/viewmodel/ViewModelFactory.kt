package app.scope.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.koin.qualifier.Qualifier
import app.koin.scope.BindingBase
import app.koin.viewmodel.ViewModelParams
import kotlin.reflect.KClass

class ViewModelFactory(
    private val modelClass: KClass<out ViewModel>,
    private val scope: BindingBase,
    private val qualifier: Qualifier?,
    private val scopeProvider: (() -> DefinitionParameters)?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the CreationExtras overload builds models. This single-argument form always throws,
        // so callers must supply extras.
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val parameters = ViewModelParams(scopeProvider, extras)
        // The class given to the constructor is used, not the one requested, so the cast to T
        // holds only when both match.
        return scope.get(this.modelClass, qualifier) { parameters } as T
    }

}
