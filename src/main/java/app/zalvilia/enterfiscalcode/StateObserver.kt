/*
 * Reacts to one-shot navigation events from the fiscal code view model, handling each event once
 * through getContentIfNotHandled. For the order-selection and info screens, it hides the keyboard
 * and asks the session store to go to a destination built by the biometric store from the event
 * data. When there are no pending orders, it keeps the user on the field and shows it in an error
 * look. The error and activation-pending cases hide the keyboard and show a result dialog instead.
 */
package app.zalvilia.enterfiscalcode

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.event.Event
import app.extensions.ConnectionChecker
import app.extensions.ViewBindings
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.R

class StateObserver(private val fragment: EnterFiscalCodeFragment) :
    Observer<Event<EnterFiscalCodeViewModel.NavigationEvent>> {

    override fun onChanged(event: Event<EnterFiscalCodeViewModel.NavigationEvent>) {
        // An event that was already handled gives null, so a value delivered again to a new
        // observer does nothing.
        event.getContentIfNotHandled()?.let { navigationEvent ->
            when (navigationEvent) {
                is EnterFiscalCodeViewModel.NavigationEvent.NavigateSelectOrderScreen -> {
                    ViewBindings.hideKeyboard(fragment.requireView())

                    fragment.sessionStore.navigateTo(
                        fragment.biometricStore.toSelectOrder(navigationEvent.data)
                    )
                }
                is EnterFiscalCodeViewModel.NavigationEvent.NavigateZalviLiaInfoScreen -> {
                    ViewBindings.hideKeyboard(fragment.requireView())

                    fragment.sessionStore.navigateTo(
                        fragment.biometricStore.toZalviLia(navigationEvent.data)
                    )
                }
                is EnterFiscalCodeViewModel.NavigationEvent.NoPendingOrders -> {
                    with(fragment.binding) {
                        // The keyboard is shown here, not hidden, so the user can correct the code
                        // right away.
                        ViewBindings.showKeyboard(etFiscalCode)
                        // This tag marks the error state, and BackClickListener clears the input
                        // only while it is set.
                        etFiscalCode.tag = "error"
                        etFiscalCode.setTextColor(fragment.settings.getColor(R.color.dark_orange))
                        tvError.isVisible = true
                        // The continue button becomes invisible rather than gone, so it keeps its
                        // space in the layout.
                        tvContinue.isInvisible = true
                    }
                }
                is EnterFiscalCodeViewModel.NavigationEvent.ErrorOccurred -> {
                    ViewBindings.hideKeyboard(fragment.requireView())

                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setMessage(R.string.default_error_text)
                        setBackgroundType(2)
                        setPositiveButton(R.string.bottom_sheet_ok_text) { dialog ->
                            if (ConnectionChecker.isConnected(fragment.requireContext())) {
                                dialog.dismiss()
                            }
                        }
                    }.build().show(fragment.childFragmentManager, "")
                }
                is EnterFiscalCodeViewModel.NavigationEvent.ActivationPending -> {
                    ViewBindings.hideKeyboard(fragment.requireView())

                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setMessage(R.string.network_error_text)
                        setBackgroundType(2)
                        setPositiveButton(
                            R.string.unsuccessful_payment_try_again_text
                        ) { dialog ->
                            if (ConnectionChecker.isConnected(fragment.requireContext())) {
                                dialog.dismiss()
                            }
                        }
                    }.show(fragment.childFragmentManager)
                }
            }
        }
    }
}
