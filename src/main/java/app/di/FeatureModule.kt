/*
 * Registers the repository singleton under the UnoRepository type, built by RepositoryDefinition.
 */
package app.di

import api.UnoRepository
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val FeatureModule = module {
    single<UnoRepository> {
        RepositoryDefinition.invoke(this, parametersOf())
    }
}
