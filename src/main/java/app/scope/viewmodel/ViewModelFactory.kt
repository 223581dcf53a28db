/*
 * Builds ViewModels by resolving them from a Koin scope instead of calling their constructors. The
 * ViewModel class, the qualifier and the optional parameter provider are fixed when the factory is
 * made. Only the create overload that takes CreationExtras works; the other one throws.
 */
package app.scope.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import kotlin.reflect.KClass

class ViewModelFactory(
    private val modelClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val scopeProvider: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val parameters = AndroidParametersHolder(scopeProvider, extras)
        // Resolves the class given to the constructor and ignores the modelClass argument, then
        // casts the result to T.
        return scope.get(this.modelClass, qualifier) { parameters } as T
    }

}
