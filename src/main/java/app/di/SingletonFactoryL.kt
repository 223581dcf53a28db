/*
 * Koin definition that returns a new AppNavigator; AppModules registers it as the Repository
 * single, so it runs once, on the first lookup.
 */
package app.di

import app.actions.AppNavigator
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonFactoryL : Function2<Scope, ParametersHolder, AppNavigator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppNavigator {
        return AppNavigator()
    }
}
