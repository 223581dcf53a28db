package di

// The app's Koin modules (app/di) under the names App starts them by.
val appModule = app.di.AppModules.module
val preferencesModule = app.di.preferencesModule
val coreModule = app.di.ModuleRegistry.MODULE
val apiModule = app.di.apiModule
val dataSourceModule = app.di.dataSourceModule
val featureModule = app.di.FeatureModule
val dataModule = app.di.DataModules.module
