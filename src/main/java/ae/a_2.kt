package ae

/** Koin's scope under the name the code uses. */
typealias a_2 = org.koin.core.scope.Scope
