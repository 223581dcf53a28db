/*
 * Tracks page loading and navigation in the payment WebView. The progress bar is shown when a page
 * starts and hidden when it finishes. Each navigation is checked against the accept, cancel and
 * decline URLs from the view model's parameters, and a match posts the matching PaymentResult
 * event to the view model's result.
 */
package app.payment2

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.event.Event
import app.livedata.emit

class PayWebViewClient(private val fragment: PayWebViewFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.binding.progressBar.isVisible = false
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        fragment.binding.progressBar.isVisible = true
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request with no URL returns true, so the WebView does not load it.
        val requestData = request?.url?.toString() ?: return true
        // Matching is a case-sensitive substring test and the first match wins, so a URL
        // containing both acceptUrl and cancelUrl emits Success.
        when {
            requestData.contains(fragment.viewModel.parameters.acceptUrl, ignoreCase = false) -> {
                fragment.viewModel.result.emit(
                    Event(PayWebViewModel.PaymentResult.Success),
                )
            }
            requestData.contains(fragment.viewModel.parameters.cancelUrl, ignoreCase = false) -> {
                fragment.viewModel.result.emit(
                    Event(PayWebViewModel.PaymentResult.Cancelled),
                )
            }
            requestData.contains(fragment.viewModel.parameters.declineUrl, ignoreCase = false) -> {
                fragment.viewModel.result.emit(
                    Event(PayWebViewModel.PaymentResult.Failed),
                )
            }
            else -> return false
        }
        // Matched URLs are consumed here. Only the else branch lets the WebView load the page.
        return true
    }
}
