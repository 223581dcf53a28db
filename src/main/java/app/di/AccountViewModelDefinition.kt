/*
 * Builds an EnterMsisdnViewModel for Koin, resolving its repository by type from the given scope;
 * the parameters are ignored.
 */
package app.di

import app.syneto.EnterMsisdnViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountViewModelDefinition : Function2<Scope, ParametersHolder, EnterMsisdnViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EnterMsisdnViewModel {
        return EnterMsisdnViewModel(repository = p1.get())
    }
}
