package app.exception

import platform.ThrowableHandler

internal open class SuppressingThrowableHandler : ThrowableHandler() {

    /**
     * Below SDK 19 the base implementation is used; otherwise the exception is attached
     * with [Throwable.addSuppressed].
     */
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null version, off Android or unreadable, takes the else branch and calls
        // Throwable.addSuppressed directly.
        when (SdkVersionHolder.sdkInt?.let { it < 19 }) {
            true -> super.addSuppressed(cause, exception)
            else -> cause.addSuppressed(exception)
        }
    }

    /**
     * Android SDK version read through reflection; null when it is unavailable or not positive.
     */
    private object SdkVersionHolder {

        /**
         * Read once, on first access to the holder; any reflection failure yields null.
         */
        val sdkInt: Int? = try {
            java.lang.Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")[null]
                    as? Int
        } catch (ignored: Throwable) {
            null
        }
                ?.takeIf { it > 0 }
    }
}
