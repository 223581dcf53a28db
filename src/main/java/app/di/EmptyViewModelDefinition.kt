/*
 * Supplies a new EmptyViewModel on every call. It needs nothing from the scope or the parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.login.state.EmptyViewModel

object EmptyViewModelDefinition : (Scope, ParametersHolder) -> EmptyViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmptyViewModel {
        return EmptyViewModel()
    }
}
