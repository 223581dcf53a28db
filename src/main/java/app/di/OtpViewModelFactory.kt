/*
 * Builds EnterOtpViewModel from a CountdownController registered under the "otp_timer_util"
 * qualifier, caller-supplied EnterOtpArgs and the scope's UnoRepository.
 */
package app.di

import api.UnoRepository
import app.misc.CountdownController
import app.otp.viewmodel.EnterOtpArgs
import app.otp.viewmodel.EnterOtpViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object OtpViewModelFactory : Function2<Scope, ParametersHolder, EnterOtpViewModel>  {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterOtpViewModel {
        // This is a qualified lookup: the timer must be registered under exactly this name, or
        // resolution fails before the ViewModel is created.
        val countDownTimer = scope.get<CountdownController>(qualifier = StringQualifier("otp_timer_util"))
        // Throws when the request carries no EnterOtpArgs parameter.
        val arguments = parameters.get<EnterOtpArgs>()
        val unoRepository = scope.get<UnoRepository>()
        return EnterOtpViewModel(
            countDownTimer = countDownTimer,
            arguments = arguments,
            repository = unoRepository
        )
    }
}
