package app.di

import app.session.HeaderInterceptor

object ClientDefinition : (BindingBase, DefinitionParameters) -> HeaderInterceptor {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): HeaderInterceptor {
        // Takes no dependencies; as a single, one instance is shared by all users.
        return HeaderInterceptor()
    }
}
