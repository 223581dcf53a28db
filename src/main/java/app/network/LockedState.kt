package app.network

/**
 * Returned for a 5xx body whose exception ordinal is 0.
 */
object LockedState : NetworkResponse.Failure
