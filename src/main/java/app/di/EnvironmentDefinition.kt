/*
 * Chooses the Environment singleton by name. The name is the constant "prod", so the when yields
 * ProdEnvironment; qa, uat and preprod map to other objects, and any other name falls back to
 * DefaultEnvironment.
 */
package app.di

import app.actions.DefaultEnvironment
import app.actions.DevUrls
import app.actions.Environment
import app.actions.PreprodEnvironment
import app.actions.ProdEnvironment
import app.actions.UatUrls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EnvironmentDefinition : Function2<Scope, ParametersHolder, Environment> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Environment {
        val environmentName = "prod".lowercase()
        return when (environmentName) {
            "qa" -> DevUrls

            "uat" -> UatUrls

            "preprod" -> PreprodEnvironment

            "prod" -> ProdEnvironment

            else -> DefaultEnvironment
        }
    }

}
