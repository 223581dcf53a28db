package app.di

import app.factory.BackoffStrategy
import app.factory.RetryPolicy

object RetryPolicyDefinition : (BindingBase, DefinitionParameters) -> RetryPolicy {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): RetryPolicy {
        val strategy = BackoffStrategy()
        val policy = RetryPolicy(strategy)
        // Assigned after construction, so it replaces any default the constructor set.
        policy.maxAttempts = 1
        return policy
    }
}
