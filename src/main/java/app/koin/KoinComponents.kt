package app.koin

// Koin's components under the names the view holders implement: KoinContainer.kt and
// KoinScopeContainer.kt are another version of them and are not built.
typealias KoinContainer = org.koin.core.component.KoinComponent
typealias KoinScopeContainer = org.koin.core.component.KoinScopeComponent
