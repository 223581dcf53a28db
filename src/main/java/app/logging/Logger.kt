package app.logging

/** Debug messages under the name the tab animation logs with. */
object Logger {
    fun log(message: String) = AppLogger.debug(message)
}
