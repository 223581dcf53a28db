package app.di

import api.UnoRepository
import app.offerdetails.OfferDetailsViewModel

object OfferDetailsViewModelDefinition :
    (BindingBase, DefinitionParameters) -> OfferDetailsViewModel {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): OfferDetailsViewModel {
        // Depends only on UnoRepository; any parameters passed at injection are ignored.
        return OfferDetailsViewModel(scope.get(null, UnoRepository::class, null))
    }
}
