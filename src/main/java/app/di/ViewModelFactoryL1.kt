/*
 * Builds SplashViewModel with the scope's UnoRepository as its only dependency, and fails to
 * resolve if no UnoRepository definition is loaded.
 */
package app.di

import api.UnoRepository
import splash.SplashViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactoryL1 : Function2<Scope, ParametersHolder, SplashViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SplashViewModel {
        return SplashViewModel(
            repository = scope.get<UnoRepository>()
        )
    }
}
