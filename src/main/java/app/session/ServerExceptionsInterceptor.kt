/*
 * Inspects every response and either keeps it with a cached body, turns it into a 500, or logs in
 * again and replays the request. For 2xx responses, the body is parsed as BaseResponse, and its
 * exception code picks the branch. A SessionExpired code triggers authenticate, which logs in with
 * stored credentials and retries with cookies from the jar. For non-2xx responses, only a redirect
 * whose location is the cookie-expired path triggers the same re-login. authenticate reads a
 * session version before taking its lock, so a call that sees the version changed while it waited
 * skips the login and only reuses the cookies.
 */
package app.session

import api.AuthRepository
import app.cookies.CookieStore
import app.data.SessionManager
import app.errors.ErrorCode
import app.logging.AppLogger
import app.network.NetworkResponse
import com.selralin.cylatix.core.models.responses.BaseResponse
import com.google.gson.Gson
import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * Server Exceptions Interceptor
 * 
 * Handles:
 * 1. Redirect status codes (300, 301, 302, 303, 307, 308) pointing to the cookie-expired endpoint
 * 2. Success responses whose body carries an error exception (BaseResponse), re-authenticating on SessionExpired
 */
class ServerExceptionsInterceptor() : Interceptor, KoinComponent {
    /**
     * Injected lazily through Koin, so these resolve on first use inside intercept or
     * authenticate.
     */
    val authService: AuthRepository by inject()
    val sessionManager: SessionManager by inject()
    val cookieJar: CookieStore by inject()
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var response = chain.proceed(originalRequest)

        // Check if response is successful (200-299) but contains an error
        if (response.isSuccessful) {
            // Read response body to check for errors
            val responseBody = response.body
            val responseString = responseBody?.string()

            // Create a new response with cached body since we consumed the original
            val newBody = responseString?.toResponseBody(response.headers["Content-Type"]?.let { it.toMediaTypeOrNull() }
            )
            
            // An empty or unparsable body gives null, which the when below handles like Success.
            val errorResponse: BaseResponse? = try {
                if (!responseString.isNullOrEmpty()) {
                    GlobalContext.get().get<Gson>()
                        .fromJson(responseString, BaseResponse::class.java)
                } else null
            } catch (e: Exception) {
                AppLogger.log(e)
                null
            }
            
            when (errorResponse?.exception) {
                ErrorCode.SessionExpired -> {
                    // authenticate returns null only when no email or password is stored. In that
                    // case the original 2xx becomes a 500 carrying the cached body.
                    val newResponse = authenticate(chain, response)
                    response = newResponse ?: response.newBuilder()
                        .body(newBody)
                        .code(500)
                        .build()
                }
                
                // These codes keep the original status and only swap in the cached body.
                ErrorCode.Success,
                null,
                ErrorCode.SubscriberInactive -> {
                    response = response.newBuilder()
                        .body(newBody)
                        .build()
                }

                else -> {
                    // Any other exception code forces a 500 while keeping the body readable.
                    response = response.newBuilder()
                        .body(newBody)
                        .code(500)
                        .build()
                }
            }
        } else {
            // Handle non-successful responses (300, 301, 302, 303, 307, 308)
            val isRedirect = when (response.code) {
                // HttpURLConnection has no constants for 307 and 308, so they are written as
                // literals.
                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM,
                HttpURLConnection.HTTP_MOVED_TEMP,
                HttpURLConnection.HTTP_SEE_OTHER,
                307, // HTTP_TEMP_REDIR
                308 -> true // HTTP_PERM_REDIR
                else -> false
            }
            
            // The location header must equal this path exactly; an absolute URL or a different
            // path is not treated as an expired cookie.
            if (isRedirect && response.header("location") == "/api/MobileApi/CookieExpired") {
                // With no stored credentials, the redirect response is returned as it is.
                response = authenticate(chain, response) ?: response
            }
        }
        
        return response
    }
    

    /**
     * Returns null only when the email or password is missing. Otherwise it always replays the
     * request, whether the login succeeded or not.
     */
    fun authenticate(chain: Interceptor.Chain, response: Response): Response? {
        // runBlocking blocks the calling network thread while each suspend call runs.
        val msisdn = runBlocking { authService.getEmail() } ?: return null
        val password = runBlocking { authService.getPassword() } ?: return null

        // Captured before entering the lock. If another thread renews the session meanwhile, the
        // versions differ and this thread skips its own login.
        val currentVersion = sessionManager.getSessionVersion()

        synchronized(this) {
            // Log in again only if no other call has renewed the session meanwhile
            if (currentVersion == sessionManager.getSessionVersion()) {
                val loginResponse = runBlocking { authService.login(msisdn, password) }

                // A failed login falls back to refreshSession. Its result is not checked, and the
                // retry below runs either way.
                if (loginResponse is NetworkResponse.Failure) {
                    runBlocking { authService.refreshSession() }
                }
            }
            // Cookies are read for the original URL, so they include whatever the login or refresh
            // stored in the jar.
            val cookies = cookieJar.loadForRequest(response.request.url)
            
            return if (cookies.isNotEmpty()) {
                // Close the original response
                response.close()
                
                // Create new request with updated cookies
                val newRequest = response.request.newBuilder().apply {
                    removeHeader("Cookie")
                    removeHeader("cookie")
                    // The joined jar cookies become the only cookie header of the replayed
                    // request.
                    header("cookie", cookies.joinCookies())
                }.build()
                
                // The retry is sent while the lock is still held, so re-authenticated retries from
                // concurrent calls run one at a time.
                chain.proceed(newRequest)
            } else {
                // If no cookies available, just retry with original request
                response.close()
                // Replays the request exactly as it was first sent.
                chain.proceed(response.request)
            }
        }
    }
    
/**
 * Declared inside the class, so it is usable only in its scope. It joins name=value pairs with ";
 * ": cookies a=1 and b=2 give "a=1; b=2".
 */
fun List<Cookie>.joinCookies() : String {
    val sb = StringBuilder()
    forEachIndexed { index, cookie ->
        if (index > 0) sb.append("; ")  // Note: keep the space after semicolon
        sb.append(cookie.name)
        sb.append('=')
        sb.append(cookie.value)
    }
    return sb.toString()
}
}
