/*
 * Registers the API client, the selected Environment and a LoggingInterceptor as Koin singletons;
 * the API lookup needs a Retrofit registered under the retrofit-default qualifier.
 */
package app.di

import api.CylaTixApi
import app.actions.Environment
import app.network.LoggingInterceptor
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val apiModule = module {
    single<CylaTixApi> {
        ApiServiceDefinition.invoke(this, parametersOf())
    }

    single<Environment> {
        EnvironmentDefinition.invoke(this, parametersOf())
    }

    // Asked for by the HTTP client.
    single { LoggingInterceptor() }
}
