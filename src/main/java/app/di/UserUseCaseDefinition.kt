/*
 * Builds a LoginViewModel solely from caller-supplied parameters, making no scope lookups, so
 * resolving it needs those parameters.
 */
package app.di

import app.createpassword.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserUseCaseDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginViewModel {
        return LoginViewModel(parameters = p2.get())
    }
}
