/*
 * Writes debug, info and error lines to the Android log under one shared tag, which tag() replaces
 * for every later call. The short and long method names lead to the same three writers.
 */
package app.logging

import android.util.Log

/** Writes to the Android log under the last tag set. */
object AppLogger {

    private var tag: String = "CylaTix"

    val instance: AppLogger get() = this
    val tree: AppLogger get() = this

    fun tag(tag: String): AppLogger {
        this.tag = tag
        return this
    }

    fun d(message: String) = debug(message)

    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun i(message: String) = info(message)

    fun info(message: String) {
        Log.i(tag, message)
    }

    /**
     * With no throwable, the line is logged with an empty message.
     */
    fun e(throwable: Throwable? = null) {
        Log.e(tag, throwable?.message.orEmpty(), throwable)
    }

    fun error(throwable: Throwable) = e(throwable)

    fun log(throwable: Throwable) = e(throwable)
}
