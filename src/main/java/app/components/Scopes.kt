package app.components

import android.content.ComponentCallbacks
import app.scope.BindingBase

/** The Koin scope of a screen, for the view models it creates. */
fun scopeOf(owner: ComponentCallbacks): BindingBase = bb.k_2.p(owner)
