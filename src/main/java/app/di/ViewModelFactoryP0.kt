/*
 * Builds MainViewModel from the scope's UnoRepository and reads nothing from the caller's
 * parameters.
 */
package app.di

import api.UnoRepository
import app.main2.MainViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactoryP0 : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel {
        return MainViewModel(
            repository = scope.get<UnoRepository>(),
        )
    }
}
