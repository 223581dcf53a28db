/*
 * Builds the app's OkHttpClient from parts taken out of the Koin scope: a cookie jar adapter and
 * five interceptors, added as application interceptors in a fixed order. Connect, read, write and
 * whole-call timeouts are all 60 seconds. Failed connections are retried, and the connection pool
 * holds no idle connections.
 */
package app.di

import app.network.CookieJarAdapter
import app.network.LoggingInterceptor
import app.routing.ContextRouteFactory
import app.session.HeaderInterceptor
import app.session.OtpEligibilityInterceptor
import app.session.ServerExceptionsInterceptor
import java.util.concurrent.TimeUnit
import kotlin.Function2
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientSingleton : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        val cookieHandler = scope.get<CookieJarAdapter>()
        val interceptor = scope.get<HeaderInterceptor>()
        val serverExceptionsInterceptor = scope.get<ServerExceptionsInterceptor>()
        val otpEligibilityInterceptor = scope.get<OtpEligibilityInterceptor>()
        val loggingInterceptor = scope.get<LoggingInterceptor>()
        val contextInterceptor = scope.get<ContextRouteFactory>()
        // OkHttp runs application interceptors in the order they were added, so HeaderInterceptor
        // sees each request first and its response last, while ContextRouteFactory runs closest to
        // the network; any change an earlier interceptor makes to the request is visible to the
        // later ones.
        val supportedInterceptors = listOf<Interceptor>(
            interceptor,
            serverExceptionsInterceptor,
            otpEligibilityInterceptor,
            loggingInterceptor,
            contextInterceptor,
        )

        val builder = OkHttpClient.Builder().apply {
            retryOnConnectionFailure(true)
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            // callTimeout bounds the whole call, including redirects, retries and reading the
            // body, so even a retried request ends after 60 seconds in total.
            callTimeout(60, TimeUnit.SECONDS)
            // With maxIdleConnections 0, the pool evicts a connection once it goes idle, so
            // requests generally open a new connection instead of reusing an earlier one.
            connectionPool(ConnectionPool(maxIdleConnections = 0, keepAliveDuration = 5L, timeUnit = TimeUnit.MINUTES))
            cookieJar(cookieHandler)
            for (supportedInterceptor in supportedInterceptors) {
                addInterceptor(supportedInterceptor)
            }
        }
        return builder.build()
    }
}
