package app.factory

/** The wait between attempts of a retried call. */
class BackoffStrategy

/** How often a call is tried, and the wait between attempts. */
class RetryPolicy(val strategy: BackoffStrategy) {
    var maxAttempts: Int = 1
}
