package app.components

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope of a screen, for the view models it creates. */
@OptIn(KoinInternalApi::class)
fun scopeOf(owner: ComponentCallbacks): Scope = owner.getKoinScope()
