/*
 * Builds an EnterPasswordViewModel from one dependency resolved by type from the Koin scope;
 * parameters are unused.
 */
package app.di

import app.login.password.EnterPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationViewModelDefinition : Function2<Scope, ParametersHolder, EnterPasswordViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EnterPasswordViewModel {
        return EnterPasswordViewModel(p1.get())
    }
}
