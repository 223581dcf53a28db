/*
 * Supplies a HeaderInterceptor with no dependencies, which AppModuleDefinitions registers as one
 * shared single.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.HeaderInterceptor

object ClientDefinition : (Scope, ParametersHolder) -> HeaderInterceptor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HeaderInterceptor {
        return HeaderInterceptor()
    }
}
