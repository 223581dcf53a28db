/*
 * Binds the app-wide navigation singletons into a Koin module: one Router, a ResultHostRef built
 * from that Router, and an AppNavigator served as the Repository.
 */
package app.di

import app.navigation.ResultHostRef
import kotlin.Function1
import navigation.Repository
import navigation.Router
import org.koin.core.module.Module
import org.koin.dsl.module

internal object AppModules {
    object AppModulesDefinition : Function1<Module, Unit> {
        override fun invoke(x: Module) {
            x.single<Router>(definition = SingletonServiceFactory)
            x.single<ResultHostRef<*>>(definition = WrapperSingletonFactory)
            x.single<Repository>(definition = SingletonFactoryL)
        }

    }

    /**
     * With createdAtStart false, each single is built on its first lookup and then cached for
     * later ones.
     */
    val module = module(createdAtStart = false, moduleDeclaration = AppModulesDefinition)
}
