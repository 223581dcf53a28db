/*
 * Builds a NotificationCenterViewModel by resolving the unqualified UnoRepository from the
 * requesting scope. Definition parameters are ignored, and each call constructs a new instance.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.UnoRepository
import notificationcenter.NotificationCenterViewModel

object ApiViewModelDefinition : (Scope, ParametersHolder) -> NotificationCenterViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NotificationCenterViewModel {
        return NotificationCenterViewModel(scope.get(null, UnoRepository::class, null))
    }
}
