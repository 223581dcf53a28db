package app.di

import api.UnoRepository
import app.zalvilia.enterfiscalcode.EnterFiscalCodeViewModel

object ProfileViewModelDefinition2 :
    (BindingBase, DefinitionParameters) -> EnterFiscalCodeViewModel {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): EnterFiscalCodeViewModel {
        // Resolves the unqualified UnoRepository; this view model needs no injection parameters.
        return EnterFiscalCodeViewModel(scope.get(null, UnoRepository::class, null))
    }
}
