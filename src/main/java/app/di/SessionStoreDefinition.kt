package app.di

import app.session.SessionStore
import app.routing.ScopeContextHolder

object SessionStoreDefinition : (BindingBase, DefinitionParameters) -> SessionStore {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): SessionStore {
        val context = ScopeContextHolder.getContext(scope)
        // The store is built from the scope's context, read through ScopeContextHolder.
        return SessionStore(context)
    }
}
