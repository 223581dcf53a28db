/*
 * Turns a Retrofit Call of one body type into a Call of another. Cancellation, request, state and
 * timeout queries are all forwarded to the wrapped call. Enqueueing wraps the caller's callback in
 * a ResponseCallback and passes this object to it as its ResponseRanges.
 */
package app.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Forwards to [delegate], wrapping its callbacks and clones. */
abstract class DelegatingCall<TIn, TOut>(
    private val delegate: Call<TIn>,
) : Call<TOut> {
    override fun cancel() = delegate.cancel()

    override fun request(): Request = delegate.request()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Results arrive only through enqueue, as suspend calls use it.
     */
    override fun execute(): Response<TOut> = throw UnsupportedOperationException("NetworkResponseCall supports enqueue only")

    final override fun enqueue(callback: Callback<TOut>) = delegate.enqueue(ResponseCallback(callback as Callback<NetworkResponse<TIn>>, this as ResponseRanges<TIn>))

    /**
     * A clone wraps a clone of the delegate in a new NetworkResponseCall, so the copy can be
     * enqueued separately from this call.
     */
    final override fun clone(): Call<TOut> = NetworkResponseCall(delegate.clone()) as Call<TOut>
}
