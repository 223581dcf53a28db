/*
 * Base logger holding a mutable threshold level; subclasses implement log.
 */
package app.logging

abstract class Logger2(var level: LogLevel) {

    /**
     * True when the asked level is at or above the threshold, so with INFO set, DEBUG fails.
     */
    fun isLoggable(level: LogLevel) = this.level <= level

    abstract fun log(level: LogLevel, msg: String)

}
