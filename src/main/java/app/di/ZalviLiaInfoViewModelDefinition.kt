/*
 * Builds a ZalviLiaInfoViewModel whose only dependency is the unqualified UnoRepository from the
 * requesting scope. Koin throws when that repository is unbound.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import api.UnoRepository
import app.zalvilia.ZalviLiaInfoViewModel

object ZalviLiaInfoViewModelDefinition :
    (Scope, ParametersHolder) -> ZalviLiaInfoViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ZalviLiaInfoViewModel {
        return ZalviLiaInfoViewModel(scope.get(null, UnoRepository::class, null))
    }
}
