/*
 * Screen for one pending order. onCreate reads the order from the arguments and asks the view
 * model to load its status. onViewCreated binds the view and hands UI state and events to
 * observers that receive this fragment. handleOrder is the shared step that
 * PendingOrderDetailsClickListener and DialogDismissAndHandleOrderCallback call.
 */
package app.zalvilia

import android.os.Bundle
import android.view.View
import app.browser.BrowserLauncher
import app.actions.Constants
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentZalviLiaInfoBinding
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders
import org.koin.androidx.viewmodel.ext.android.viewModel

class ZalviLiaInfoFragment : BaseFragment(R.layout.fragment_sim_activation_info) {

    /**
     * Non-null only between onViewCreated and onDestroyView. It is internal, so other classes in
     * the module can read it.
     */
    internal var binding: FragmentZalviLiaInfoBinding? = null

    override val viewModel: ZalviLiaInfoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lazy, but read at once below, so a missing or wrongly typed argument throws
        // IllegalArgumentException during onCreate.
        val args by lazy {
            val value = arguments?.get("ZalviLiaInfoFragment.args_parameters")
            if (value !is PendingOrders) {
                throw IllegalArgumentException(
                    "Extra with key \"ZalviLiaInfoFragment.args_parameters\" from type " +
                        "${PendingOrders::class.java} was not found"
                )
            }
            value
        }

        viewModel.loadOrderStatus(order = args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentZalviLiaInfoBinding.bind(view)

        viewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(fragment = this))
        viewModel.events.observe(viewLifecycleOwner, ZalviLiaEventObserver(fragment = this))

        binding!!.vgBack.setOnClickListener(
            DebouncedClickListener(fragment = this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    internal fun handleOrder(order: PendingOrders) {

        // An order with a tocTocId opens TOC_TOC_URL followed by that id in a browser, then calls
        // sessionStore.replace with the default action. Any other order navigates to its
        // pending-order action.
        if (order.tocTocId != null) {
            BrowserLauncher.openUrl(
                fragment = this, url = Constants.TOC_TOC_URL + order.tocTocId
            )
            sessionStore.replace(biometricStore.defaultAction(null))
        } else {
            sessionStore.navigate(biometricStore.pendingOrderAction(order))
        }
    }

    companion object {

        internal const val NO_ARG = 0
    }
}
