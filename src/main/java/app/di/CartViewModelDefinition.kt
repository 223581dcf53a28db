/*
 * Builds a PayMsisdnViewModel, resolving its paymentRepository by type from the Koin scope; caller
 * parameters are ignored.
 */
package app.di

import app.payment.msisdn.PayMsisdnViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartViewModelDefinition : Function2<Scope, ParametersHolder, PayMsisdnViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PayMsisdnViewModel {
        return PayMsisdnViewModel(paymentRepository = p1.get())
    }
}
