package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.google.gson.Gson
import app.factory.JsonConverter

object LazyConfigHolderDefinition : (Scope, ParametersHolder) -> JsonConverter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): JsonConverter {
        // Takes the Gson single, so every converter shares one adapter set.
        return JsonConverter(scope.get(null, Gson::class, null))
    }
}
