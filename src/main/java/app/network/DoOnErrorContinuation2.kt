/*
 * Runs action on the failure within the receiver scope. crossinline stops the lambda from making
 * non-local returns.
 */
package app.network

import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.doOnErrorContinuation2(
    response: NetworkResponse.Failure,
    crossinline action: suspend CoroutineScope.(NetworkResponse.Failure) -> Unit,
) {
    action(response)
}
