package app.koin

import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

/** A Koin component with its own scope; a() is that scope. */
interface b_2 : KoinScopeComponent {
    fun a(): Scope = scope
}
