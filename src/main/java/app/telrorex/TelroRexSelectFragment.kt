/*
 * Screen where the user picks a free number for a pending order. onViewCreated wires the back and
 * choose-number buttons, attaches a StateObserver to the view model's state and starts the first
 * fetch. From then on, the observer fills the list and drives retries and navigation. Tapping a
 * number calls selectMsisdn, which shows a confirm dialog. On a Yes choice it asks the view model
 * to purchase that number for the order and SIM.
 */
package app.telrorex

import android.os.Bundle
import android.view.View
import app.bottomsheet.BottomSheetResult
import app.loading.BaseFragment
import navigation.ChoiceFragmentFactory
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentTelroRexSelectBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.extensions.lazyExtra

class TelroRexSelectFragment : BaseFragment(R.layout.fragment_free_msisdn_select) {

    private var isStarted: Boolean = false
    /**
     * This is public so StateObserver can set the recycler adapter. It is null outside the view's
     * lifetime and is cleared in onDestroyView.
     */
    var binding: FragmentTelroRexSelectBinding? = null
    var lastState: TelroRexSelectViewModel.TelroRexEvent? = null
    private var currentTelroRexFragmentFactory: ChoiceFragmentFactory? = null

    override val viewModel: TelroRexSelectViewModel by viewModel()
    val parameters: TelroRexSelectParameters by lazyExtra("TelroRexSelectFragment.args_parameters")

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        isStarted = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTelroRexSelectBinding.bind(view)

        val order = parameters.order
        val price = parameters.price
        binding!!.vgBack.singleOnClick {
            sessionStore.goBack()
        }
        binding!!.tvText.text = dataStore.getText(R.string.choose_free_number_title_text)
        binding!!.tvChooseNumber.setText(
            dataStore.getFormattedText(R.string.free_msisdn_select_button_text, price)
        )
        binding!!.tvChooseNumber.singleOnClick {
            sessionStore.forward(
                biometricStore.chooseNumberScreen(order, price)
            )
        }

        // The observer is created here, after the view exists, because it registers on
        // viewLifecycleOwner.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        loadMsisdns()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun loadMsisdns() {
        viewModel.fetchMsisdns(parameters.order.orderId)
    }

    /**
     * Only a Yes choice starts the purchase, and any other choice leaves the list as it is.
     */
    fun selectMsisdn(msisdn: String) {
        currentTelroRexFragmentFactory = biometricStore.telroRexConfirmDialog(msisdn) { choice ->
            if (choice == BottomSheetResult.BottomSheetChoice.Yes) {
                viewModel.purchaseTelroRex(
                    parameters.order.orderId, parameters.simCardNumber, msisdn
                )
            }
        }
        sessionStore.showDialog(
            currentTelroRexFragmentFactory!!
        )
    }
}
