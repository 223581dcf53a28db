/*
 * Holds stateless helpers for hex digits, byte-range comparison, bounds checks, exception chaining
 * and main-thread detection, plus two interface overrides.
 */
package app.util

import android.os.Looper
import app.util.r_2
import l7.l9_2
import mc.r0_2
import q7.m2_2
import q7.o2_2
import java.util.TreeSet

object ByteUtils : r_2, m2_2 {
    val HEX_DIGITS =
        charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
        )

    /**
     * Both letter cases are accepted, so 'b' and 'B' both give 11; any other char throws.
     */
    fun hexDigitToInt(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

    // Runs the action; if it throws, the earlier cause is attached to the new exception as suppressed
    suspend fun <T> invokeSafely(
        collector: r0_2<T>,
        action: suspend (r0_2<T>, Throwable?) -> Unit,
        cause: Throwable?,
    ) {
        try {
            action(collector, cause)
        } catch (e: Throwable) {
            // The identity check matters because Throwable.addSuppressed throws
            // IllegalArgumentException when an exception is asked to suppress itself.
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }

    fun rangeEquals(
        aOffset: Int,
        bOffset: Int,
        byteCount: Int,
        a: ByteArray,
        b: ByteArray,
    ): Boolean {
        // No bounds check here, so callers must keep both ranges inside their arrays; a byteCount
        // of zero returns true.
        for (i in 0 until byteCount) {
            if (a[aOffset + i] != b[bOffset + i]) {
                return false
            }
        }
        return true
    }

    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) =
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        } else {
            Unit
        }

    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    override fun a(): Any {
        o2_2.a
        return l9_2.m.a().G().toInt()
    }

    /**
     * Each call returns a new empty TreeSet.
     */
    override fun e(): Any = TreeSet<Any>()
}
