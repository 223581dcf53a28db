package app.koin.scope

// Koin's scope under the name the view model factory uses.
typealias BindingBase = org.koin.core.scope.Scope
