/*
 * Builds CylaTixRepositoryImpl with its api, settings, notifier and eventFactory each resolved by
 * type from the scope, so every one must be registered.
 */
package app.di

import api.CylaTixRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryDefinition : Function2<Scope, ParametersHolder, CylaTixRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CylaTixRepositoryImpl {
        return CylaTixRepositoryImpl(
            api = p1.get(),
            settings = p1.get(),
            notifier = p1.get(),
            eventFactory = p1.get()
        )
    }
}
