/*
 * Builds SettingsViewModel, passing the scope's UnoRepository as its first positional constructor
 * argument and reading no caller parameters.
 */
package app.di

import api.UnoRepository
import app.settings.SettingsViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactoryM1 : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel {
        return SettingsViewModel(scope.get<UnoRepository>())
    }
}
