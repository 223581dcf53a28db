/*
 * Builds a HomeViewModel with its repository resolved by type from the Koin scope; parameters are
 * ignored.
 */
package app.di

import app.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HomeViewModel {
        return HomeViewModel(repository = p1.get())
    }
}
