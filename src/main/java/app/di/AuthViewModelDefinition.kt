/*
 * Builds an ExtrasDetailsViewModel from caller-supplied ExtrasDetailsViewModel.Parameters plus the
 * scope's UnoRepository, and fails fast when the parameters were not passed.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.UnoRepository
import app.mitatia.details.ExtrasDetailsViewModel
import app.cache.ClassNameCache
import org.koin.core.error.DefinitionParameterException

object AuthViewModelDefinition : (Scope, ParametersHolder) -> ExtrasDetailsViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ExtrasDetailsViewModel {
        // Parameters are matched by type. If none is present, a DefinitionParameterException
        // naming the missing class is thrown before the repository is ever resolved.
        val value: Any = parameters.getOrNull(ExtrasDetailsViewModel.Parameters::class)
            ?: throw DefinitionParameterException(
                "No value found for type '" +
                    ClassNameCache.getClassName(ExtrasDetailsViewModel.Parameters::class) + "'"
            )
        val extrasParameters = value as ExtrasDetailsViewModel.Parameters
        val repository: UnoRepository = scope.get(null, UnoRepository::class, null)
        return ExtrasDetailsViewModel(extrasParameters, repository)
    }
}
