package api

import android.content.Context
import app.actions.Constants
import app.di.ApiServiceDefinition
import app.di.CookieHandlerSingleton
import app.di.HttpClientSingleton
import app.di.JsonSerializerFactory
import app.di.OkHttpRetrofitSingleton
import app.factory.JsonConfig
import app.factory.JsonConverter
import app.network.LoggingInterceptor
import app.routing.ContextRouteFactory
import app.session.HeaderInterceptor
import app.session.OtpEligibilityInterceptor
import app.session.ServerExceptionsInterceptor
import app.session.SessionStore
import java.net.CookieManager
import java.net.CookiePolicy
import navigation.Repository
import navigation.Router
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The app's data stack for tests: the backend stand-in on one port per test JVM (Constants reads
 * its address once), and Koin started with the app's own definitions of the HTTP client, API and
 * repository.
 */
object TestStack {
    var backend: BackendServer = BackendServer.start(0).also {
        System.setProperty("cylatix.backend.url", it.baseUrl())
    }
        private set

    /** Starts Koin over a backend in its seed state, on the port Constants read. */
    fun start(context: Context): UnoRepository {
        backend.stop()
        backend = BackendServer.start(backend.port())
        check(Constants.BASE_URL == backend.baseUrl()) { "Constants read another backend: ${Constants.BASE_URL}" }
        AndroidKeyStoreProvider.install()
        stopKoin()
        val koin = startKoin {
            modules(module {
                single<JsonConfig> { JsonSerializerFactory(this, it) }
                single { JsonConverter(get()) }
                single { HeaderInterceptor() }
                single { ServerExceptionsInterceptor() }
                single { OtpEligibilityInterceptor() }
                single { LoggingInterceptor() }
                single { ContextRouteFactory(context) }
                single { SessionStore(context) }
                single { CookieManager(get<SessionStore>(), CookiePolicy.ACCEPT_ALL) }
                single { CookieHandlerSingleton(this, it) }
                single(named("okhttp-default")) { HttpClientSingleton(this, it) }
                single(named("retrofit-default")) { OkHttpRetrofitSingleton(this, it) }
                single { ApiServiceDefinition(this, it) }
                single { UserPreferences(context.getSharedPreferences("com.selralin.cylatix.uno_mobile_preferences", Context.MODE_PRIVATE)) }
                single<UnoRepository> { CylaTixRepositoryImpl(get(), get(), Router(), Repository()) }
            })
        }.koin
        return koin.get()
    }
}
