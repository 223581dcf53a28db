package app.di

import api.CylaTixApi
import app.actions.Environment
import app.network.LoggingInterceptor
import app.session.SessionStore
import java.net.CookieStore
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val apiModule = module {
    // Both definitions are created lazily on first lookup; the API needs the retrofit-default
    // Retrofit.
    single<CylaTixApi> {
        ApiServiceDefinition.invoke(this, parametersOf())
    }

    single<Environment> {
        EnvironmentDefinition.invoke(this, parametersOf())
    }

    // Asked for by the HTTP client and by ServerExceptionsInterceptor; the cookie store is the
    // session store.
    single { LoggingInterceptor() }
    single<CookieStore> { get<SessionStore>() }
}
