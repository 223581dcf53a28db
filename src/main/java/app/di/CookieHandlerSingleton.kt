/*
 * Wraps the scope's java.net.CookieManager in a CookieJarAdapter, which HttpClientSingleton then
 * installs as its OkHttp cookie jar.
 */
package app.di

import app.network.CookieJarAdapter
import java.net.CookieManager
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieHandlerSingleton : Function2<Scope, ParametersHolder, CookieJarAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CookieJarAdapter {
        return CookieJarAdapter(
            cookieHandler = scope.get<CookieManager>(),
        )
    }
}
