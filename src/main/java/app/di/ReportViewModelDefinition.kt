/*
 * Builds an AltaZoViewModel with its repository resolved by type from the Koin scope; parameters
 * are ignored.
 */
package app.di

import altazo.AltaZoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportViewModelDefinition :
    Function2<Scope, ParametersHolder, AltaZoViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AltaZoViewModel {
        return AltaZoViewModel(repository = p1.get())
    }
}
