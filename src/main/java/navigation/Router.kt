package navigation

import app.factory.DialogScreen
import app.navigation.BackCommand
import app.navigation.BackToCommand
import app.navigation.ForwardCommand
import app.navigation.NavigationCommand
import app.navigation.NavigationRunnable
import app.navigation.ReplaceCommand
import app.navigation.ResultDispatcher
import app.navigation.Screen

class Router : ResultDispatcher() {

    /**
     * Net forward depth: +1 per forward, -1 per back, reset to 0 by BackToCommand, unchanged by
     * replace. Nothing keeps it from going below zero.
     */
    var pendingCount = 0

    fun forward(screen: Screen) = enqueue(ForwardCommand(screen))

    fun showDialog(screen: DialogScreen) = enqueue(ShowDialog(screen))

    /**
     * Clears the stack first, so the replacement becomes the root screen with no back stack entry.
     */
    fun replaceWith(screen: Screen) = enqueue(BackToCommand(null), ReplaceCommand(screen))

    /**
     * Example: newChain(A, B, C) enqueues BackTo(null), Replace(A), Forward(B), Forward(C), which
     * leaves pendingCount at 2.
     */
    fun newChain(vararg screens: Screen) {

        val newScreens = screens
            .mapIndexed { index, screen ->
                if (index == 0) {
                    ReplaceCommand(screen)
                } else {
                    ForwardCommand(screen)
                }
            }

        enqueue(
            *ArrayList<NavigationCommand>(2)
                .apply {
                    add(BackToCommand(null))
                    addAll(newScreens)
                }
                .toTypedArray()
        )
    }

    fun goBack() {
        enqueue(BackCommand())
    }

    fun resetTo(screen: Screen?) {
        enqueue(BackToCommand(screen))
    }

    /**
     * pendingCount changes at once, before the commands run.
     */
    fun enqueue(vararg commands: NavigationCommand) {

        commands.forEach { command ->
            when (command) {
                is ForwardCommand -> pendingCount++
                is ReplaceCommand -> Unit
                is BackCommand -> pendingCount--
                is BackToCommand -> pendingCount = 0
            }
        }

        // The whole batch is posted as one runnable. The copy keeps the caller's array from
        // changing the queued commands.
        commandStore.handler.post(
            NavigationRunnable(
                commandStore,
                commands = commands.copyOf()
            )
        )
    }

    companion object {
        fun pushBack(router: Router) {
            // Enqueues exactly one BackCommand.
            repeat(1) {
                router.enqueue(BackCommand())
            }
        }
    }
}
