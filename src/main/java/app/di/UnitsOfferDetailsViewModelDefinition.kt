/*
 * Produces a UnitsOfferDetailsViewModel from the scope's UnoRepository and from
 * UnitsOfferDetailsParameters, which the caller must pass when resolving.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.UnoRepository
import app.norsavex.details.UnitsOfferDetailsParameters
import app.norsavex.details.UnitsOfferDetailsViewModel
import app.cache.ClassNameCache
import org.koin.core.error.DefinitionParameterException

object UnitsOfferDetailsViewModelDefinition :
    (Scope, ParametersHolder) -> UnitsOfferDetailsViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UnitsOfferDetailsViewModel {
        // The parameters are looked up by type, so they can sit at any position. When they are
        // absent, a DefinitionParameterException reports the class name from ClassNameCache, and
        // no repository lookup happens.
        val value: Any = parameters.getOrNull(UnitsOfferDetailsParameters::class)
            ?: throw DefinitionParameterException(
                "No value found for type '" +
                    ClassNameCache.getClassName(UnitsOfferDetailsParameters::class) + "'"
            )
        val offerParameters = value as UnitsOfferDetailsParameters
        val repository: UnoRepository = scope.get(null, UnoRepository::class, null)
        return UnitsOfferDetailsViewModel(offerParameters, repository)
    }
}
