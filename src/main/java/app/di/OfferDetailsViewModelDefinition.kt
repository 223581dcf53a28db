/*
 * Constructs a new OfferDetailsViewModel on each call from the unqualified UnoRepository in the
 * requesting scope. Koin throws if no repository is bound.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.UnoRepository
import app.offerdetails.OfferDetailsViewModel

object OfferDetailsViewModelDefinition :
    (Scope, ParametersHolder) -> OfferDetailsViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OfferDetailsViewModel {
        return OfferDetailsViewModel(scope.get(null, UnoRepository::class, null))
    }
}
