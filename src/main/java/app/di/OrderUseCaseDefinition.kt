/*
 * Builds a ConfirmPasswordViewModel from two sources: ConfirmPasswordParameters from the caller's
 * parameters and the UnoRepository from the scope.
 */
package app.di

import api.UnoRepository
import app.confirmpassword.ConfirmPasswordParameters
import app.confirmpassword.ConfirmPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OrderUseCaseDefinition :
    Function2<Scope, ParametersHolder, ConfirmPasswordViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfirmPasswordViewModel {
        // Callers must pass a ConfirmPasswordParameters when resolving this definition, or Koin
        // cannot satisfy this lookup.
        val parameters = p2.get<ConfirmPasswordParameters>()
        val repository = p1.get<UnoRepository>()
        return ConfirmPasswordViewModel(parameters = parameters, repository = repository)
    }
}
