package app.components

import android.content.ComponentCallbacks
import org.koin.core.scope.Scope

/** The Koin scope of a screen, for the view models it creates. */
fun scopeOf(owner: ComponentCallbacks): Scope = bb.k_2.p(owner)
