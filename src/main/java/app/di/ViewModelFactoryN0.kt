/*
 * Builds AvailableOffersViewModel from the scope's UnoRepository alone; Koin calls it again for
 * each new ViewModel owner, so each owner gets its own instance.
 */
package app.di

import api.UnoRepository
import ui.availableoffers.AvailableOffersViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactoryN0 : Function2<Scope, ParametersHolder, AvailableOffersViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailableOffersViewModel {
        return AvailableOffersViewModel(
            repository = scope.get<UnoRepository>(),
        )
    }
}
