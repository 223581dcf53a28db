/*
 * A payload-free singleton Failure, used as the loading state.
 */
package app.network

object Loading : NetworkResponse.Failure
