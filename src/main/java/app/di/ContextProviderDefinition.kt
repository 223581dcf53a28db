/*
 * Creates the ContextRouteFactory single around the context that ScopeContextHolder returns for
 * the requesting scope. Resolver parameters are not used.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.routing.ContextRouteFactory
import app.routing.ScopeContextHolder

object ContextProviderDefinition : (Scope, ParametersHolder) -> ContextRouteFactory {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ContextRouteFactory {
        ScopeContextHolder.getContext(scope)
        val context = ScopeContextHolder.getContext(scope)
        return ContextRouteFactory(context)
    }
}
