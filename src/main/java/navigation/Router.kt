/*
 * Turns navigation requests into command batches and posts each batch as one NavigationRunnable to
 * state's handler. The commands therefore run later and in posting order, not inside the caller.
 * pendingCount is kept as an estimate of forward depth and changes when commands are queued, not
 * when they run. Results go through the inherited ResultDispatcher methods.
 */
package navigation

import app.factory.DialogScreen
import app.navigation.BackCommand
import app.navigation.BackToCommand
import app.navigation.ForwardCommand
import app.navigation.NavigationCommand
import app.navigation.NavigationRunnable
import app.navigation.ReplaceCommand
import app.navigation.ResultDispatcher
import app.navigation.ResultListener
import app.navigation.Screen

class Router : ResultDispatcher() {

    /**
     * Forward adds one, Back subtracts one, BackTo resets to zero, and Replace and dialogs leave
     * it alone. Example: forward(A), forward(B), goBack() leaves 1, and nothing keeps it from
     * dropping below zero.
     */
    var pendingCount = 0

    fun forward(screen: Screen) = enqueue(ForwardCommand(screen))

    fun showDialog(screen: DialogScreen) = enqueue(ShowDialog(screen))

    /**
     * BackTo(null) first empties the stack, so the navigator's Replace finds no entries and
     * commits the screen without a back-stack entry, making it the new root.
     */
    fun replaceWith(screen: Screen) = enqueue(BackToCommand(null), ReplaceCommand(screen))

    /**
     * Example: newChain(A, B, C) queues BackTo(null), Replace(A), Forward(B), Forward(C), so A
     * becomes the root and pendingCount ends at 2; with no screens only the stack is cleared.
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

    fun enqueue(vararg commands: NavigationCommand) {

        commands.forEach { command ->
            when (command) {
                is ForwardCommand -> pendingCount++
                is ReplaceCommand -> Unit
                is BackCommand -> pendingCount--
                is BackToCommand -> pendingCount = 0
            }
        }

        state.handler.post(
            NavigationRunnable(
                state,
                commands = commands.copyOf()
            )
        )
    }

    // The commands under the names their callers use (see ROUTES.md).
    fun navigate(screen: Screen) = forward(screen)
    fun navigateTo(screen: Screen) = forward(screen)
    fun navigateTo(screen: DialogScreen) = showDialog(screen)
    fun open(screen: Screen) = forward(screen)
    fun post(screen: Screen) = forward(screen)
    fun observe(screen: Screen) = forward(screen)
    /**
     * Unlike forward, these names clear the stack before replacing.
     */
    fun emit(screen: Screen) = replaceWith(screen)
    fun update(screen: Screen) = replaceWith(screen)
    fun h(screen: Screen) = replaceWith(screen)
    fun newRootScreen(screen: Screen) = replaceWith(screen)
    fun replace(screen: Screen) = replaceWith(screen)
    fun pushBack(screen: Screen) = replaceWith(screen)
    fun backTo(screen: Screen?) = resetTo(screen)
    fun navigateBack(screen: Screen?) = resetTo(screen)
    fun navigateBack() = goBack()
    fun pushBack() = goBack()
    fun retry() = goBack()
    fun finish() = goBack()
    fun show(screen: DialogScreen) = showDialog(screen)
    fun showScreen(screen: DialogScreen) = showDialog(screen)
    fun send(screen: DialogScreen) = showDialog(screen)
    val depth get() = pendingCount
    fun setResultListener(key: String, listener: ResultListener) = registerResultListener(key, listener)
    fun setResult(key: String, data: Any) = deliverResult(key, data)
    fun sendResult(key: String, data: Any) = deliverResult(key, data)
    fun putResult(key: String, data: Any) = deliverResult(key, data)
    operator fun set(key: String, data: Any) = deliverResult(key, data)

    companion object {
        fun back(router: Router) = pushBack(router)

        // repeat(1) runs its block once, so this queues a single BackCommand.
        fun pushBack(router: Router) {
            repeat(1) {
                router.enqueue(BackCommand())
            }
        }
    }
}
