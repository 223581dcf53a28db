/*
 * Supplies a new OtpEligibilityInterceptor with no dependencies. AppModuleDefinitions registers it
 * as a single, so this runs once per container.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.OtpEligibilityInterceptor

object CacheDefinition : (Scope, ParametersHolder) -> OtpEligibilityInterceptor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OtpEligibilityInterceptor {
        return OtpEligibilityInterceptor()
    }
}
