package api

import android.content.Context
import app.actions.Constants
import com.selralin.cylatix.AppDriver
import di.apiModule
import di.appModule
import di.coreModule
import di.featureModule
import di.preferencesModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import stubs.backend.BackendServer

/**
 * The app's data stack for tests: the backend stand-in from AppDriver (one port per test JVM, as
 * Constants reads its address once), the AndroidKeyStore stand-in, and Koin started with the app's
 * own modules of the HTTP client, API, preferences and repository.
 */
object TestStack {
    lateinit var backend: BackendServer
        private set

    /** Starts Koin over a backend in its seed state, on the port Constants read. */
    fun start(context: Context): UnoRepository {
        backend = AppDriver.backend()
        check(Constants.BASE_URL == backend.baseUrl()) { "Constants read another backend: ${Constants.BASE_URL}" }
        stopKoin()
        return startKoin {
            androidContext(context)
            modules(appModule, preferencesModule, coreModule, apiModule, featureModule)
        }.koin.get()
    }
}
