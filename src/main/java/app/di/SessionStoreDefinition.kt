/*
 * Builds the SessionStore single from the scope's context. CookieManagerDefinition reuses this
 * same instance as its cookie store.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.SessionStore
import app.routing.ScopeContextHolder

object SessionStoreDefinition : (Scope, ParametersHolder) -> SessionStore {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SessionStore {
        val context = ScopeContextHolder.getContext(scope)
        return SessionStore(context)
    }
}
