package topup

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import api.UnoRepository
import app.network.NetworkResponse
import app.screens.Task
import app.source.DataSource
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import com.selralin.cylatix.ui.activity.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import navigation.Repository
import navigation.Router
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The top-up, payment and activation screens driven as a user drives them, on the app driver. */
object Drive {
    val repository: UnoRepository get() = GlobalContext.get().get()
    val router: Router get() = GlobalContext.get().get()
    val routes: Repository get() = GlobalContext.get().get()

    /** Opens a route over the current screen, as the screens' own links do. */
    fun <T : Fragment> open(activity: MainActivity, route: Task, type: Class<T>): T {
        router.forward(route)
        return AppDriver.waitForScreen(activity, type).also { AppDriver.idle(800) }
    }

    /** The screen the router shows once it has left from. */
    fun next(activity: MainActivity, from: Fragment): Fragment =
        AppDriver.waitFor { AppDriver.screen(activity)?.takeIf { it.isResumed && it !== from } }.also { AppDriver.idle(800) }

    /** The pending orders of a seed fiscal code, as the backend holds them now. */
    fun orders(fiscalCode: String): List<ValidateFiscalCodeResponse.PendingOrders> = runBlocking {
        (repository.validateFiscalCode(fiscalCode) as NetworkResponse.Success).data.data!!.pendingOrders
    }

    fun order(fiscalCode: String, orderId: Long) = orders(fiscalCode).single { it.orderId == orderId }

    /** The signed-in line's main balance, as the backend holds it now. */
    fun balance(): Double = runBlocking {
        (repository.getSubscriptions(DataSource.FROM_API) as NetworkResponse.Success).data.data!!.wallets.first { it.type == "Main" }.balance
    }

    /** Where a page of the payment stand-in sends the browser (GET, or POST of a form): its redirect. */
    fun redirect(url: String, form: String? = null): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    /** Tells the web view's own client that the page moves on to url, as a loading WebView does. */
    fun load(webView: WebView, url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
        AppDriver.idle(800)
    }

    /** The page the app last opened in the browser. */
    fun browserPage(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString
}
