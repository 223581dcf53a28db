/*
 * Builds or reuses a view model in the given store, creating it through a factory bound to a Koin
 * scope, an optional qualifier and optional parameters.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.scope.Scope
import app.scope.viewmodel.ViewModelFactory
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object ViewModelCreator {

    fun <T : ViewModel> create(
        modelClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        scopeProvider: (() -> org.koin.core.parameter.ParametersHolder)?,
    ): T {

        val providerFactory: ViewModelProvider.Factory =
            ViewModelFactory(
                modelClass,
                scope,
                qualifier,
                scopeProvider
            )
        val factory = ViewModelProvider(
            viewModelStore,
            providerFactory,
            extras,
        )

        // With a qualifier, the store key is the qualifier value, a colon and the class name, so
        // qualified and unqualified instances of one class coexist. Without one, the provider's
        // default key for the class is used.
        return if (qualifier != null)
            factory["${qualifier.value}:${modelClass.java.name}", modelClass.java]
        else
            factory[modelClass.java]
    }
}
