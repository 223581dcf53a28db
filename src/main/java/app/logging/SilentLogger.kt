/*
 * Threshold NONE makes isLoggable pass only NONE, and log discards everything.
 */
package app.logging

class SilentLogger : Logger2(LogLevel.NONE) {

    override fun log(level: LogLevel, msg: String) {}

}
