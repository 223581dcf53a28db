/*
 * Pairs each status with an integer code; UnknownStatus carries -1.
 */
package app.login.state

enum class SubscriptionStatus(
    val code: Int,
) {
    Inactive(0),
    Active(2),
    Cancelled(5),
    Suspended(6),
    Processing(7),
    UnknownStatus(-1),
}
