package app.di

import api.UnoRepository
import notificationcenter.NotificationCenterViewModel

object ApiViewModelDefinition : (BindingBase, DefinitionParameters) -> NotificationCenterViewModel {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): NotificationCenterViewModel {
        // Built from the unqualified UnoRepository; parameters passed at injection are not used.
        return NotificationCenterViewModel(scope.get(null, UnoRepository::class, null))
    }
}
