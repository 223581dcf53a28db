/*
 * Builds a UsageHistoryTemporaryViewModel around the scope's unqualified UnoRepository. No
 * definition parameters are read, so callers need not pass any.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.UnoRepository
import ui.usagehistory.temporary.UsageHistoryTemporaryViewModel

object SettingsViewModelDefinition2 :
    (Scope, ParametersHolder) -> UsageHistoryTemporaryViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UsageHistoryTemporaryViewModel {
        return UsageHistoryTemporaryViewModel(scope.get(null, UnoRepository::class, null))
    }
}
