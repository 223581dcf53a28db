package app.di

import app.routing.ContextRouteFactory
import app.routing.ScopeContextHolder

object ContextProviderDefinition : (BindingBase, DefinitionParameters) -> ContextRouteFactory {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): ContextRouteFactory {
        ScopeContextHolder.getContext(scope)
        val context = ScopeContextHolder.getContext(scope)
        // The factory receives the context that ScopeContextHolder holds for this scope.
        return ContextRouteFactory(context)
    }
}
