/*
 * Creates a fresh CountdownController with no dependencies; DataSourceModule holds it as a named
 * singleton, so one instance is shared.
 */
package app.di

import app.misc.CountdownController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OtpTimerDefinition : Function2<Scope, ParametersHolder, CountdownController> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): CountdownController {
        return CountdownController()
    }
}
