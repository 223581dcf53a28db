/*
 * Builds a MenuViewModel with its repository resolved by type from the Koin scope; parameters go
 * unread.
 */
package app.di

import app.menu.MenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelDefinition : Function2<Scope, ParametersHolder, MenuViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MenuViewModel {
        return MenuViewModel(repository = p1.get())
    }
}
