/*
 * Builds ApiViewModel, passing the scope's UnoRepository as its first positional argument and
 * reading nothing from parameters.
 */
package app.di

import api.UnoRepository
import app.api.ApiViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactoryQ0 : Function2<Scope, ParametersHolder, ApiViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiViewModel {
        return ApiViewModel(
            scope.get<UnoRepository>(),
        )
    }
}
