/*
 * Hosts the payment page. The WebViewParameters read from the arguments are passed to
 * PayWebViewModel through Koin. onViewCreated binds the view, configures the WebView and attaches
 * PayWebViewClient, then observes result with PaymentResultObserver and POSTs postObject to url.
 * The client and the observer both read binding and viewModel through this fragment.
 */
package app.payment2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentPayWebViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.extensions.args

class PayWebViewFragment : BaseFragment(R.layout.fragment_pay_web_view) {
    private val args by args<WebViewParameters>("PayWebViewFragment.args_parameters")

    override val viewModel: PayWebViewModel by viewModel {
        parametersOf(args)
    }

    private var _binding: FragmentPayWebViewBinding? = null

    /**
     * Throws if read before onViewCreated assigns _binding. The client's progress-bar callbacks
     * depend on that assignment having happened.
     */
    val binding: FragmentPayWebViewBinding
        get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the apply block and before postUrl, because both reach the views through
        // binding.
        _binding = FragmentPayWebViewBinding.bind(view)
        binding.webView.apply {
            clearCache(true)
            // The cache is cleared and disabled, so every visit loads the payment page from the
            // network.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.setSupportZoom(true)
            settings.setSupportMultipleWindows(true)
            webViewClient = PayWebViewClient(this@PayWebViewFragment)
        }
        // Tied to viewLifecycleOwner, so results are handled only while this fragment's view
        // exists.
        viewModel.result.observe(viewLifecycleOwner, PaymentResultObserver(this))
        // The page is opened with a POST whose body is postObject encoded as UTF-8 bytes.
        binding.webView.postUrl(
            args.url,
            args.postObject.toByteArray(),
        )
    }

    companion object {
        const val RESULT_NONE: Int = 0
    }
}
