package app.concurrent

import java.util.concurrent.Executor

/**
 * A simple [Executor] implementation that executes the given command on the calling thread.
 */
internal object DirectExecutor : Executor {
    /**
     * Executes the given command on the calling thread.
     */
    override fun execute(command: Runnable) {
        // Runs synchronously, so any exception from the command reaches the caller.
        command.run()
    }
}
