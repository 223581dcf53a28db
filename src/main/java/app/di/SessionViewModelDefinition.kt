/*
 * Returns a new SessionViewModel wired to the UnoRepository resolved from the requesting scope,
 * ignoring any definition parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.UnoRepository
import app.session.SessionViewModel

object SessionViewModelDefinition : (Scope, ParametersHolder) -> SessionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionViewModel {
        return SessionViewModel(scope.get(null, UnoRepository::class, null))
    }
}
