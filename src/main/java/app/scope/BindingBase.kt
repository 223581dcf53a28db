package app.scope

// Koin's scope under the name the view model creator uses.
typealias BindingBase = org.koin.core.scope.Scope
