/*
 * Builds PinCodeViewModel from caller-supplied PasscodeParams and the scope's UnoRepository; the
 * request throws if it carries no PasscodeParams.
 */
package app.di

import api.UnoRepository
import passcode.PasscodeParams
import passcode.PinCodeViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatusViewModelFactory : Function2<Scope, ParametersHolder, PinCodeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PinCodeViewModel {
        return PinCodeViewModel(
            arguments = parameters.get<PasscodeParams>(),
            unoRepository = scope.get<UnoRepository>()
        )
    }
}
