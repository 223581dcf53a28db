package qe

import app.logging.AppLogger

/** The app's logger under the name some callers use: a = info, b = error, d = debug. */
object a_2 {
    @JvmField
    val a = Tree

    object Tree {
        fun a(message: String) = AppLogger.info(message)

        fun b(throwable: Throwable) = AppLogger.error(throwable)

        fun d(message: String) = AppLogger.debug(message)
    }
}
