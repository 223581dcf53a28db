package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

sealed interface NetworkResponse<out T> {
    data class Success<out T>(val data: T) : NetworkResponse<T> {
        override fun get(): T? = data
    }

    /**
     * Idle, Loading, Empty and Cancelled also implement this. doOnFailure therefore runs for them.
     */
    sealed interface Failure : NetworkResponse<Nothing> {
        /**
         * statusCode and errorBody may be null. toString prints errorBody under the label
         * errorResponse.
         */
        data class HttpError(val statusCode: Int?, val errorBody: String?, val exception: Throwable? = null) : Failure {
            override fun toString(): String =
                "Failure(statusCode=$statusCode, errorResponse=$errorBody, exception=$exception)"
        }

        object NoResponse : Failure

        object Timeout : Failure

        data class RequestError(val message: String? = null) : Failure

        data class ServerError(val message: String? = null) : Failure

        /**
         * A Failure is never a Success, so this always returns null.
         */
        override fun get(): Nothing? = (this as? Success<*>)?.data as Nothing?
    }

    // Runs the block in the caller's coroutine context when this is a Success; returns this response
    suspend fun doOnSuccess(block: suspend CoroutineScope.(T) -> Unit): NetworkResponse<T> {
        if (this is Success) {
            // Uses the caller's own context, so the block gets a CoroutineScope receiver without
            // switching dispatcher; this returns only after the block finishes.
            withContext(coroutineContext) {
                block(this@NetworkResponse.data)
            }
        }
        return this
    }

    // Runs the block in the caller's coroutine context when this is a Failure; returns this response
    suspend fun doOnFailure(block: suspend CoroutineScope.(Failure) -> Unit): NetworkResponse<T> {
        if (this is Failure) {
            withContext(coroutineContext) {
                block(this@NetworkResponse)
            }
        }
        return this
    }

    fun get(): T?
}
