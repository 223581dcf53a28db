/*
 * A coroutine main dispatcher that forwards every dispatch, yield, dispatch-needed check and delay
 * to whatever dispatcher its holder returns at that moment. Each call reads the holder again, so a
 * new value takes effect from the next dispatch on. Delays fall back to DefaultExecutor when the
 * held dispatcher is not a Delay. The immediate view falls back to this wrapper when the held
 * dispatcher is not a main dispatcher. The holder counts readers around each read and records an
 * IllegalStateException when a read overlaps a nonzero isWriting flag.
 */
package app.dispatch

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

class MainDispatcher(dispatcher: MainCoroutineDispatcher) : MainCoroutineDispatcher(), Delay {
    /**
     * Single source of the target dispatcher; every override below reads it on each call instead
     * of caching it.
     */
    val holder = ConcurrentValueHolder<CoroutineDispatcher>(dispatcher)
    override val immediate: MainCoroutineDispatcher
        get() {
            // Returning this keeps immediate dispatch routed through the holder, so it still
            // follows the current target.
            return (holder.get() as? MainCoroutineDispatcher)?.immediate ?: this
        }

    /**
     * A target that cannot delay hands the timer to DefaultExecutor, so delay keeps working with
     * any held dispatcher.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        (holder.get() as? Delay ?: DefaultExecutor).scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        holder.get().dispatch(context, block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        holder.get().dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return holder.get().isDispatchNeeded(context)
    }

    class ConcurrentValueHolder<T>(initial: T) {

        @Volatile
        private var readers = 0

        @Volatile
        private var isWriting = 0

        @Volatile
        private var exceptionWhenReading: Any? = null

        @Volatile
        private var _value: T = initial

        val name = "Dispatchers.Main"


        /**
         * The readers count is raised before isWriting is checked and lowered only after _value is
         * copied, so the whole read falls inside the counted window. An overlap with a write is
         * only recorded; the read still returns the value.
         */
        fun get(): T {
            readersUpdater.incrementAndGet(this)

            if (isWriting != 0) {
                exceptionWhenReading = IllegalStateException("$name is used concurrently with setting it")
            }

            val value = _value
            readersUpdater.decrementAndGet(this)
            return value
        }

        companion object {
            /**
             * Field updaters bind to the field by its name string and need a volatile Int, so
             * renaming or retyping readers makes this fail when the class is first loaded.
             */
            val readersUpdater: AtomicIntegerFieldUpdater<ConcurrentValueHolder<*>> =
                AtomicIntegerFieldUpdater.newUpdater(ConcurrentValueHolder::class.java, "readers")

            init {
                AtomicIntegerFieldUpdater.newUpdater(ConcurrentValueHolder::class.java, "isWriting")
                AtomicReferenceFieldUpdater.newUpdater(
                    ConcurrentValueHolder::class.java,
                    Any::class.java,
                    "exceptionWhenReading"
                )
            }

        }

    }

}
