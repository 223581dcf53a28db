package app.di

import app.session.ServerExceptionsInterceptor

object StoreDefinition : (BindingBase, DefinitionParameters) -> ServerExceptionsInterceptor {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): ServerExceptionsInterceptor {
        // Built without dependencies; neither scope nor parameters are read.
        return ServerExceptionsInterceptor()
    }
}
