/*
 * Creates the RetryPolicy single with a default BackoffStrategy, then sets maxAttempts to 1 before
 * returning it, so every consumer of the single sees that limit.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.factory.BackoffStrategy
import app.factory.RetryPolicy

object RetryPolicyDefinition : (Scope, ParametersHolder) -> RetryPolicy {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RetryPolicy {
        val strategy = BackoffStrategy()
        val policy = RetryPolicy(strategy)
        policy.maxAttempts = 1
        return policy
    }
}
