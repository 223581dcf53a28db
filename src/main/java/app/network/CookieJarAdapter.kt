package app.network

import java.io.IOException
import java.net.CookieHandler
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The HTTP client's cookie jar over a java.net CookieHandler (the app's CookieManager over
 * SessionStore): cookies the server sets go into the handler, and those it holds for a URL go out
 * with each request to it.
 */
class CookieJarAdapter(private val cookieHandler: CookieHandler) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val headers = cookies.map { it.toString() }
        try {
            cookieHandler.put(url.toUri(), mapOf("Set-Cookie" to headers))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val headers = try {
            cookieHandler.get(url.toUri(), emptyMap())
        } catch (e: IOException) {
            e.printStackTrace()
            return emptyList()
        }
        val cookies = ArrayList<Cookie>()
        for ((key, values) in headers) {
            if (!key.equals("Cookie", ignoreCase = true) && !key.equals("Cookie2", ignoreCase = true)) continue
            for (header in values) {
                // "a=1; b=2": one pair per cookie, quotes around a value dropped
                for (pair in header.split(';', ',')) {
                    val name = pair.substringBefore('=').trim()
                    if (name.isEmpty() || !pair.contains('=')) continue
                    val value = pair.substringAfter('=').trim().removeSurrounding("\"")
                    cookies.add(Cookie.Builder().name(name).value(value).domain(url.host).build())
                }
            }
        }
        return cookies
    }
}
