package androidx.biometric

import android.content.Context
import android.util.DisplayMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object f0_2 {

    /**
     * Launches the block in the scope. The block is one of the app's coroutine classes: an object
     * whose only suspend function without parameters (invoke, load, ...) is the work to run.
     */
    @JvmStatic
    fun o(scope: CoroutineScope, context: Any?, start: Int, block: Any, mask: Int): Job {
        val body = block.javaClass.methods.first {
            it.parameterTypes.size == 1 && it.parameterTypes[0] == Continuation::class.java
        }
        return scope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                try {
                    body.invoke(block, continuation)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            }
        }
    }

    /** The display's metrics. */
    @JvmStatic
    fun l(context: Context): DisplayMetrics = context.resources.displayMetrics
}
