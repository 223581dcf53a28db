/*
 * Builds a KycVerificationViewModel, passing the single constructor argument resolved by type from
 * the scope; parameters are unused.
 */
package app.di

import ui.zalvilia.kyc.KycVerificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardViewModelDefinition : Function2<Scope, ParametersHolder, KycVerificationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): KycVerificationViewModel {
        return KycVerificationViewModel(p1.get())
    }
}
