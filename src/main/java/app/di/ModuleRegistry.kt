/*
 * Exposes the Koin module that is built once from AppModuleDefinitions when the object
 * initializes.
 */
package app.di

import org.koin.dsl.module

object ModuleRegistry {
    val MODULE = module(moduleDeclaration = AppModuleDefinitions)
}
