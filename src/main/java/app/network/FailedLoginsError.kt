/*
 * Failure type that carries the server's failed-login count, which can be null.
 */
package app.network

class FailedLoginsError(
    val failedLogins: Int?
) : NetworkResponse.Failure
