package app.di

import app.factory.JsonConfig
import app.factory.JsonConverter

object LazyConfigHolderDefinition : (BindingBase, DefinitionParameters) -> JsonConverter {
    override fun invoke(
        scope: BindingBase,
        parameters: DefinitionParameters
    ): JsonConverter {
        // Takes the JsonConfig single, so every converter shares one adapter set.
        return JsonConverter(scope.get(null, JsonConfig::class, null))
    }
}
