package app.koin.qualifier

// Koin's qualifier under the name the view model factory uses.
typealias Qualifier = org.koin.core.qualifier.Qualifier
