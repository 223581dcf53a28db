/*
 * Koin definition that builds EnterTopUpAmountViewModel from caller-supplied
 * EnterTopUpAmountParameters and the scope's UnoRepository.
 */
package app.di

import api.UnoRepository
import app.topup.entertopup.EnterTopUpAmountParameters
import app.topup.entertopup.EnterTopUpAmountViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigViewModelFactory : Function2<Scope, ParametersHolder, EnterTopUpAmountViewModel> {
    /**
     * parameters.get throws when the request carries no EnterTopUpAmountParameters, so the screen
     * must pass one through parametersOf when it asks for this ViewModel.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterTopUpAmountViewModel {
        return EnterTopUpAmountViewModel(
            args = parameters.get<EnterTopUpAmountParameters>(),
            repository = scope.get<UnoRepository>(),
        )
    }
}
