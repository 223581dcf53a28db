/*
 * Builds a SimInfoViewModel whose repository is resolved by type from the Koin scope; no
 * parameters are read.
 */
package app.di

import app.siminfo.SimInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartDefinition : Function2<Scope, ParametersHolder, SimInfoViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SimInfoViewModel {
       return SimInfoViewModel(repository = p1.get())
    }
}
