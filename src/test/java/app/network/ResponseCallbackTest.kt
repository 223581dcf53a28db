/*
 * Runs real HTTP calls through the app's injected CylaTixApi against an in-process server on a
 * loopback port, so each case exercises the client, the Retrofit converter and the call adapter
 * together. setUp starts the app's stack before reading the api from Koin and then starts the
 * server; tearDown stops both so the next test can start them again. Each call stores a status and
 * a body under its path in answers before making the request, and the test compares the
 * NetworkResponse that comes back.
 */
package app.network

import api.CylaTixApi
import api.TestStack
import com.selralin.cylatix.core.models.responses.AltaZoPriceResponse
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** HTTP status and error code of an answer -> the failure type, through the app's client, Retrofit and call adapter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseCallbackTest {
    private lateinit var server: HttpServer
    private lateinit var api: CylaTixApi

    /** Each path answers with its status and JSON body. */
    private val answers = mutableMapOf<String, Pair<Int, String>>()

    @Before
    fun setUp() {
        // Comes before GlobalContext.get(), which needs a started Koin context to hand out the
        // api.
        TestStack.start(RuntimeEnvironment.getApplication())
        api = GlobalContext.get().get()
        // Port 0 lets the system pick a free port, which is read back later from
        // server.address.port.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val (status, body) = answers[ex.requestURI.path] ?: (404 to "")
            val bytes = body.toByteArray()
            ex.responseHeaders.set("Content-Type", "application/json")
            // In this server API a length of -1 sends no body at all, which the 204 case needs;
            // otherwise the exact byte count is declared before writing.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
            ex.close()
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // stopKoin clears the global Koin context so the next test's setUp can start it again.
        stopKoin()
    }

    private fun call(path: String, status: Int, body: String): NetworkResponse<*> {
        answers[path] = status to body
        // The full URL points the call at this server's port, and runBlocking waits for the
        // suspend call to finish.
        return runBlocking { api.getAltaZoPrice("http://127.0.0.1:${server.address.port}$path") }
    }

    @Test
    fun statusRanges() {
        val ok = call("/ok", 200, """{"Success":true,"Error":0,"Code":0,"Data":{"MsisdnPrice":9.99}}""")
        assertEquals(9.99, (ok as NetworkResponse.Success<AltaZoPriceResponse>).data.data.price, 0.0)
        // By status: 200 parses Data.MsisdnPrice into Success, 204 with no body maps to Timeout,
        // 404 carries its raw body in RequestError, and 302 keeps its code in HttpError.
        assertEquals(NetworkResponse.Failure.Timeout, call("/empty", 204, ""))
        assertEquals(NetworkResponse.Failure.RequestError("no such order"), call("/missing", 404, "no such order"))
        assertEquals(302, (call("/moved", 302, "") as NetworkResponse.Failure.HttpError).statusCode)
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the call cannot connect and must map to NoResponse.
        val closedPort = ServerSocket(0).use { it.localPort }
        val none = runBlocking { api.getAltaZoPrice("http://127.0.0.1:$closedPort/") }
        assertEquals(NetworkResponse.Failure.NoResponse, none)
    }

    @Test
    fun serverErrorCodes() {
        // In a 500 answer the body's code picks the failure type: 21 gives ResultCase16, 13 gives
        // AccessDeniedError, and 11 gives FailedLoginsError with failedLogins taken from data.
        assertEquals(ResultCase16, call("/otp", 500, """{"success":false,"code":21}"""))
        assertEquals(AccessDeniedError, call("/locked", 500, """{"success":false,"code":13}"""))
        assertEquals(2, (call("/login", 500, """{"success":false,"code":11,"data":{"failedLogins":2}}""") as FailedLoginsError).failedLogins)
        // withNano(0) keeps the formatted time at whole seconds, so the parsed lockedUntil must
        // equal until exactly.
        val until = LocalDateTime.now(ZoneOffset.UTC).plusMinutes(5).withNano(0)
        val lockout = call("/forgot", 500, """{"success":false,"code":22,"data":"${until.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}"}""") as LockoutState
        assertEquals(until, lockout.lockedUntil)
        // until is 300 s ahead at whole seconds; the window of 290 to 301 allows for the dropped
        // fraction and the round trip when measured from serverTime.
        assertTrue(Duration.between(lockout.serverTime, lockout.lockedUntil).seconds in 290..301)
        val unknown = """{"success":false,"code":999}"""
        // A code with no specific type falls back to ServerError carrying the raw body.
        assertEquals(NetworkResponse.Failure.ServerError(unknown), call("/unknown", 500, unknown))
    }

    /** A refusal in a 200 answer becomes a 500 (ServerExceptionsInterceptor), then its failure type. */
    @Test
    fun refusalInSuccessfulAnswer() {
        assertEquals(OperationFailure, call("/option", 200, """{"success":false,"error":"refused","code":7}"""))
    }
}
