/*
 * OkHttp interceptor that adds no behaviour of its own: its response is exactly what proceeding
 * down the chain yields.
 */
package app.routing

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ContextRouteFactory(
    context: Context
) : Interceptor {

    // Passes every request on unchanged.
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
