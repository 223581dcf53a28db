/*
 * Builds an EnterFiscalCodeViewModel, injecting the UnoRepository looked up without qualifier or
 * parameters from the calling scope. The resolver's own parameters are unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.UnoRepository
import app.zalvilia.enterfiscalcode.EnterFiscalCodeViewModel

object ProfileViewModelDefinition2 :
    (Scope, ParametersHolder) -> EnterFiscalCodeViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): EnterFiscalCodeViewModel {
        return EnterFiscalCodeViewModel(scope.get(null, UnoRepository::class, null))
    }
}
