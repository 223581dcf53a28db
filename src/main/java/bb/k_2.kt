package bb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** Koin helpers the screens call under this name. */
object k_2 {

    /** The Koin scope of the fragment or activity (the root scope unless it has its own). */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun p(owner: ComponentCallbacks): Scope = owner.getKoinScope()
}
