/*
 * Builds a ReferFriendViewModel with its repository resolved by type from the Koin scope;
 * parameters are ignored.
 */
package app.di

import referfriend.ReferFriendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WalletViewModelDefinition : Function2<Scope, ParametersHolder, ReferFriendViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReferFriendViewModel {
        return ReferFriendViewModel(repository = p1.get())
    }
}
