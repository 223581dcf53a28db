/*
 * Creates the Router that AppModules keeps as a single; WrapperSingletonFactory later fetches this
 * same instance and casts it.
 */
package app.di

import kotlin.Function2
import navigation.Router
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonServiceFactory : Function2<Scope, ParametersHolder, Router> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Router {
        return Router()
    }
}
