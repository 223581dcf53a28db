package app.di

import app.session.OtpEligibilityInterceptor

object CacheDefinition : (BindingBase, DefinitionParameters) -> OtpEligibilityInterceptor {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): OtpEligibilityInterceptor {
        // No dependencies; one shared instance, since it is registered as a single.
        return OtpEligibilityInterceptor()
    }
}
