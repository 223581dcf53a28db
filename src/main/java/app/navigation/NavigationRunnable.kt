package app.navigation

/**
 * Applies a batch of commands on the main thread: to the attached navigator, or, while none is
 * attached, into the state's queue, which NavigationState flushes when a navigator attaches.
 */
class NavigationRunnable(
    private val state: NavigationState,
    private val commands: Array<out NavigationCommand>
) : Runnable {
    override fun run() {
        state.navigator?.navigate(commands) ?: state.pendingCommands.addAll(commands)
    }
}
