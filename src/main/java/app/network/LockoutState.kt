/*
 * Failure type that pairs a lockout end time with the server's clock time.
 */
package app.network

import java.time.LocalDateTime

class LockoutState(
    val lockedUntil: LocalDateTime?,
    val serverTime: LocalDateTime?
) : NetworkResponse.Failure
