package app.network

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback

/** Forwards to [delegate], wrapping its callbacks and clones. */
abstract class DelegatingCall<TIn, TOut>(
    private val delegate: Call<TIn>,
) : Call<TOut> {
    override fun cancel() = delegate.cancel()

    override fun request(): Request = delegate.request()

    override fun isExecuted(): Boolean = delegate.isExecuted

    /**
     * Final, so every subclass routes its callbacks through ResponseCallback.
     */
    final override fun enqueue(callback: Callback<TOut>) = delegate.enqueue(ResponseCallback(callback, this))

    /**
     * Always clones into a NetworkResponseCall, whatever the subclass.
     */
    final override fun clone(): Call<TOut> = NetworkResponseCall(delegate.clone())
}
