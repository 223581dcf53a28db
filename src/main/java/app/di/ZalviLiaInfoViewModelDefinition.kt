package app.di

import api.UnoRepository
import app.zalvilia.ZalviLiaInfoViewModel

object ZalviLiaInfoViewModelDefinition :
    (BindingBase, DefinitionParameters) -> ZalviLiaInfoViewModel {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): ZalviLiaInfoViewModel {
        return ZalviLiaInfoViewModel(scope.get(null, UnoRepository::class, null))
    }
}
