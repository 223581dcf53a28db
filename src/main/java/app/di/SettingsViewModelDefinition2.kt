package app.di

import api.UnoRepository
import ui.usagehistory.temporary.UsageHistoryTemporaryViewModel

object SettingsViewModelDefinition2 :
    (BindingBase, DefinitionParameters) -> UsageHistoryTemporaryViewModel {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): UsageHistoryTemporaryViewModel {
        // Needs only the unqualified UnoRepository; parameters passed at injection are ignored
        // here.
        return UsageHistoryTemporaryViewModel(scope.get(null, UnoRepository::class, null))
    }
}
