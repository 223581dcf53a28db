package app.di

import api.UnoRepository
import app.session.SessionViewModel

object SessionViewModelDefinition : (BindingBase, DefinitionParameters) -> SessionViewModel {
    override fun invoke(scope: BindingBase, parameters: DefinitionParameters): SessionViewModel {
        // Needs UnoRepository bound without a qualifier, otherwise resolution fails.
        return SessionViewModel(scope.get(null, UnoRepository::class, null))
    }
}
