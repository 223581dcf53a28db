/*
 * Builds EnterVoucherViewModel, passing the scope's UnoRepository in as its voucherRepository; it
 * reads no caller parameters, so screens can request it without parametersOf.
 */
package app.di

import api.UnoRepository
import app.topup.voucher.EnterVoucherViewModel
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactoryL0 : Function2<Scope, ParametersHolder, EnterVoucherViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterVoucherViewModel {
        return EnterVoucherViewModel(
            voucherRepository = scope.get<UnoRepository>(),
        )
    }
}
