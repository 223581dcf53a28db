/*
 * Supplies a new ServerExceptionsInterceptor with no dependencies, which AppModuleDefinitions
 * binds as a single.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ServerExceptionsInterceptor

object StoreDefinition : (Scope, ParametersHolder) -> ServerExceptionsInterceptor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ServerExceptionsInterceptor {
        return ServerExceptionsInterceptor()
    }
}
