/*
 * Supplies ExtrasAndServicesViewModel with the scope's UnoRepository; how long that repository
 * lives depends on how UnoRepository is defined, not on this factory.
 */
package app.di

import api.UnoRepository
import app.mitatia.ExtrasAndServicesViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactoryO0 : Function2<Scope, ParametersHolder, ExtrasAndServicesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExtrasAndServicesViewModel {
        return ExtrasAndServicesViewModel(
            repository = scope.get<UnoRepository>(),
        )
    }
}
