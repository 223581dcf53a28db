/*
 * Builds a TelroRexSelectViewModel whose repository is resolved by type from the Koin scope;
 * parameters are ignored.
 */
package app.di

import app.telrorex.TelroRexSelectViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelDefinition : Function2<Scope, ParametersHolder, TelroRexSelectViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TelroRexSelectViewModel {
        return TelroRexSelectViewModel(repository = p1.get())
    }
}
