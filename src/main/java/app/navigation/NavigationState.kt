package app.navigation

import android.os.Handler
import android.os.Looper

class NavigationState {
    var navigator: Navigator? = null
    val pendingCommands = ArrayList<NavigationCommand>()
    /**
     * The handler posts to the main thread, whatever thread builds this state.
     */
    val handler = Handler(Looper.getMainLooper())
}
