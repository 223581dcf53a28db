package app.session

import android.content.Context
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * The session cookies, kept in memory and in the app's preferences so that a session outlives the
 * process. Every cookie the server sets raises the session version, so callers can tell whether
 * the session was renewed meanwhile.
 */
class SessionStore(context: Context) : CookieStore {
    private val prefs = context.getSharedPreferences("com.selralin.cylatix.session_cookies", Context.MODE_PRIVATE)
    private val store: CookieStore = CookieManager().cookieStore
    @Volatile
    private var version = 0

    init {
        // Each entry: uri -> "name\tvalue\tdomain\tpath"
        for ((uri, line) in prefs.all) {
            val parts = (line as? String)?.split('\t') ?: continue
            if (parts.size < 4) continue
            val cookie = HttpCookie(parts[0], parts[1])
            cookie.domain = parts[2].ifEmpty { null }
            cookie.path = parts[3].ifEmpty { null }
            cookie.version = 0
            store.add(URI(uri.substringBefore('\t')), cookie)
        }
    }

    fun getSessionVersion(): Int = version

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        store.add(uri, cookie)
        version++
        val key = "${uri ?: ""}\t${cookie.name}"
        if (cookie.maxAge == 0L) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, "${cookie.name}\t${cookie.value}\t${cookie.domain ?: ""}\t${cookie.path ?: ""}").apply()
        }
    }

    override fun get(uri: URI): List<HttpCookie> = store.get(uri)

    override fun getCookies(): List<HttpCookie> = store.cookies

    override fun getURIs(): List<URI> = store.urIs

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        prefs.edit().remove("${uri ?: ""}\t${cookie.name}").apply()
        return store.remove(uri, cookie)
    }

    @Synchronized
    override fun removeAll(): Boolean {
        prefs.edit().clear().apply()
        return store.removeAll()
    }
}
