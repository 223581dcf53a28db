/*
 * Hosts the payment page in a WebView and turns navigations to known result URLs into
 * PayMsisdnEvent values that PayResultObserver handles. onViewCreated binds the view, configures
 * the WebView, registers the observer on the view lifecycle and only then loads the URL from the
 * fragment arguments. PayWebViewClient intercepts navigations and posts events on the shared view
 * model's LiveData. PayChromeClient opens pages that request a new window in a Dialog whose
 * WebView gets the same configuration, so result URLs inside the popup are detected too. The
 * dialog and binding are shared with the observer and cleared in onDestroyView.
 */
package app.payment.msisdn

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.AppLogger
import app.event.Event
import app.livedata.postEvent
import app.loading.BaseFragment
import app.loading.LoadingViewModel
import app.payment.msisdn.PayMsisdnViewModel.PayMsisdnEvent
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentPayWebViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayMsisdnWebViewFragment : BaseFragment(R.layout.fragment_pay_web_view) {

    /**
     * Non-null only between onViewCreated and onDestroyView; the WebView client reads it with safe
     * calls so late callbacks after the view is gone do nothing.
     */
    internal var binding: FragmentPayWebViewBinding? = null
    /**
     * Read lazily from the arguments bundle on first use; a missing or wrongly typed extra throws
     * IllegalArgumentException at that point rather than when the fragment is created.
     */
    internal val parameters: PayMsisdnWebViewParameters by lazy {
        val key = "PayMsisdnWebViewFragment.args_parameters"
        arguments?.get(key) as? PayMsisdnWebViewParameters
            ?: throw IllegalArgumentException(
                "Extra with key \"$key\" from type ${PayMsisdnWebViewParameters::class.java} was not found"
            )
    }
    override val viewModel: PayMsisdnViewModel by viewModel()
    /**
     * Holds the popup window dialog created by PayChromeClient so it can be replaced, dismissed
     * when a result arrives, or dismissed with the view.
     */
    internal var dialog: Dialog? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPayWebViewBinding.bind(view)
        // Configure the WebView
        binding!!.run {
            // Clearing the cache and disabling it makes each load, including the retry from the
            // failure dialog, fetch the payment page from the network.
            webView.clearCache(true)
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            configureWebView(webView)
            // Registered before loadUrl so events posted by the first intercepted navigation
            // already have an observer tied to this view's lifecycle.
            viewModel.events.observe(viewLifecycleOwner, PayResultObserver(this@PayMsisdnWebViewFragment))
            webView.loadUrl(parameters.url)
        }
    }

    override fun onDestroyView() {
        // Dismissed here so the popup window does not stay on screen after the view that owns it
        // is destroyed.
        dialog?.dismiss()
        dialog = null
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        // Multiple-window support together with letting JavaScript open windows is what makes the
        // WebView route new-window requests to PayChromeClient.onCreateWindow.
        webView.settings.also {
            it.javaScriptEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true
            it.domStorageEnabled = true
            it.allowContentAccess = true
            it.allowFileAccess = true
            it.setSupportZoom(true)
            it.setSupportMultipleWindows(true)
        }
        // ChromeClient opening new windows in a dialog
        webView.webChromeClient = PayChromeClient()
        // WebViewClient detecting the payment result URLs
        webView.webViewClient = PayWebViewClient()
    }

    internal inner class PayWebViewClient : WebViewClient() {
        /**
         * Hides the progress bar when a page finishes; onPageStarted shows it again, so it tracks
         * the current load.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            binding?.progressBar?.visibility = View.GONE
            AppLogger.tree.debug("FINISH URL")
            AppLogger.tree.info(url.orEmpty())
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            binding?.progressBar?.visibility = View.VISIBLE
            AppLogger.tree.debug("START URL")
            AppLogger.tree.info(url.orEmpty())
            super.onPageStarted(view, url, favicon)
        }


        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            AppLogger.tree.info("CHECK URL")
            request?.run {
                url?.run {
                    val uri = this
                    val urlString = toString()
                    AppLogger.tree.debug("CHECK URL")
                    AppLogger.tree.info(urlString)
                    with(viewModel) {
                        when {
                            isResultPage(uri, "www.typesuccess.it") -> events.postEvent(
                                Event(PayMsisdnEvent.SuccessEvent)
                            )

                            isResultPage(uri, "www.typeback.it") -> events.postEvent(
                                Event(PayMsisdnEvent.CancelledEvent)
                            )

                            isResultPage(uri, "www.typeerror.it") -> events.postEvent(
                                Event(PayMsisdnEvent.FailedEvent)
                            )

                            urlString.contains("type=timeout") -> events.postEvent(
                                Event(PayMsisdnEvent.TimedOutEvent)
                            )

                            urlString.contains("DECLINED") -> events.postEvent(
                                Event(PayMsisdnEvent.FailedEvent)
                            )

                            else -> return false
                        }
                    }
                    return true
                }
            }
            // Reached only when the request or its URL is null; that navigation is blocked.
            return true
        }

        /**
         * Requires the scheme to be exactly http and the host to equal the given name, both
         * case-insensitively; a null scheme or host compares as not equal.
         */
        private fun isResultPage(uri: Uri, host: String): Boolean =
            uri.scheme.equals("http", ignoreCase = true) && uri.host.equals(host, ignoreCase = true)
    }

    /**
     * Answers new-window requests by building a fresh WebView, configuring it like the main one,
     * showing it in a new Dialog that replaces any previous one, and handing it back through
     * WebViewTransport; sendToTarget lets the WebView load the new window's content into it, and
     * returning true reports that the window was created.
     */
    internal inner class PayChromeClient : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            AppLogger.tree.info("WEB CHROME CLIENT OnCreateWindow called")
            // Configure new window WebView
            val newWebView = WebView(requireActivity())
            configureWebView(newWebView)
            dialog?.dismiss()
            val dialog = Dialog(requireActivity())
            dialog.setContentView(newWebView)
            dialog.show()
            this@PayMsisdnWebViewFragment.dialog = dialog
            (resultMsg.obj as WebView.WebViewTransport).webView = newWebView
            resultMsg.sendToTarget()
            return true
        }
    }

    companion object {
        const val NO_RESULT_CODE = 0
    }
}
