package app.scheduling

import kotlinx.coroutines.delay

/** Runs block after the delay, when condition holds. */
suspend fun runAfterDelay(delayMillis: Long, condition: () -> Boolean, block: () -> Unit) {
    if (condition()) {
        delay(delayMillis)
        block()
    }
}
