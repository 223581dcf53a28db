/*
 * Creates the CylaTixApi implementation from the Retrofit instance that the scope holds under the
 * retrofit-default qualifier, so that qualified Retrofit must be registered.
 */
package app.di

import api.CylaTixApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceDefinition : Function2<Scope, ParametersHolder, CylaTixApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CylaTixApi {
        return p1.get<Retrofit>(
            qualifier = named("retrofit-default")
        ).create(CylaTixApi::class.java)
    }
}
