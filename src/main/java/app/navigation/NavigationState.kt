package app.navigation

import android.os.Handler
import android.os.Looper

class NavigationState {
    var navigator: Navigator? = null
        set(value) {
            field = value
            // Commands posted while no navigator was attached run now, in the order they came.
            if (value != null && pendingCommands.isNotEmpty()) {
                val queued = pendingCommands.toTypedArray()
                pendingCommands.clear()
                value.navigate(queued)
            }
        }
    val pendingCommands = ArrayList<NavigationCommand>()
    /**
     * The handler posts to the main thread, whatever thread builds this state.
     */
    val handler = Handler(Looper.getMainLooper())
}
