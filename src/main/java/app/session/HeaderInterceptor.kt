/*
 * Sets Content-Type to application/json and MobileReq to android on every outgoing request,
 * replacing earlier values, then forwards it down the chain.
 */
package app.session

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val builder = originalRequest.newBuilder()

        builder.header("Content-Type", "application/json")
            .header("MobileReq", "android")
        val newRequest = builder.build()

        return chain.proceed(newRequest)
    }
}
