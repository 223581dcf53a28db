package app.di

import app.login.state.EmptyViewModel

object EmptyViewModelDefinition : (BindingBase, DefinitionParameters) -> EmptyViewModel {
    override fun invoke(scope: BindingBase, parameters: DefinitionParameters): EmptyViewModel {
        // No dependencies. Parameters are ignored and each call builds a fresh instance.
        return EmptyViewModel()
    }
}
