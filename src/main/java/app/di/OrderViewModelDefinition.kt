/*
 * Builds an OrderViewModel whose repository is resolved by type from the Koin scope; parameters
 * are ignored.
 */
package app.di

import security.OrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderViewModelDefinition : Function2<Scope, ParametersHolder, OrderViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OrderViewModel {
        return OrderViewModel(repository = p1.get())
    }
}
