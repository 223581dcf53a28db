/*
 * Builds a SimCardNumberViewModel, resolving its repository by type from the Koin scope; the
 * parameters holder is not read.
 */
package app.di

import app.simcard.SimCardNumberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelDefinition :
    Function2<Scope, ParametersHolder, SimCardNumberViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SimCardNumberViewModel {
        return SimCardNumberViewModel(repository = p1.get())
    }
}
