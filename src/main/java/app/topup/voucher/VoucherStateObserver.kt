/*
 * Turns each UiEvent from the view model into a screen change. Success and voucher errors restyle
 * the field and show a message in tvAction. Unexpected and network errors open a dialog with a
 * single button. Only a non-null result from getContentIfNotHandled is acted on, and the value is
 * cast to Event of UiEvent without a check.
 */
package app.topup.voucher

import android.view.View
import androidx.lifecycle.Observer
import com.selralin.cylatix.R
import dialogs.DialogUtils
import app.event.Event

class VoucherStateObserver(private val fragment: EnterVoucherFragment) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        (p0 as Event<EnterVoucherViewModel.UiEvent>).getContentIfNotHandled()?.let { event ->
            with(fragment) {
                when (event) {
                    is EnterVoucherViewModel.UiEvent.Success -> {
                        // Apply is hidden and the field and message turn blue. VoucherTextWatcher
                        // restores black text and hides the message once the length is no longer
                        // 10.
                        binding.tvApply.visibility = View.INVISIBLE
                        binding.etVoucher.setTextColor(settings.getColor(R.color.electric_blue))
                        binding.tvAction.visibility = View.VISIBLE
                        binding.tvAction.text = dataStore.getString(R.string.enter_voucher_number_action_success_text)
                        binding.tvAction.setTextColor(
                            settings.getColor(R.color.electric_blue))
                    }
                    is EnterVoucherViewModel.UiEvent.VoucherError -> {
                        // Same steps as success but in orange with the error text, so the user
                        // edits the field to clear it.
                        binding.tvApply.visibility = View.INVISIBLE
                        binding.etVoucher.setTextColor(settings.getColor(R.color.dark_orange))
                        binding.tvAction.visibility = View.VISIBLE
                        binding.tvAction.text = dataStore.getString(R.string.enter_voucher_number_action_error_text)
                        binding.tvAction.setTextColor(
                            settings.getColor(R.color.dark_orange))
                    }
                    is EnterVoucherViewModel.UiEvent.UnexpectedError -> {
                        // Unexpected errors get a plain OK button that always calls dismiss.
                        val dialog = DialogUtils.createDialog(
                            2,
                            R.string.default_error_text
                        )
                        dialog.setPositiveButton(
                            R.string.enter_phone_number_ok_text,
                            onPositiveButtonClicked = DismissDialog
                        )
                        // Shown through childFragmentManager, so the dialog belongs to this
                        // fragment.
                        dialog.show(childFragmentManager)
                    }
                    is EnterVoucherViewModel.UiEvent.NetworkError -> {
                        val dialog = DialogUtils.createDialog(
                            2,
                            R.string.network_error_text
                        )
                        dialog.setPositiveButton(
                            R.string.unsuccessful_payment_try_again_text,
                            onPositiveButtonClicked = ConditionalDismissDialog(this)
                        )
                        // Each NetworkError event opens a new dialog.
                        dialog.show(childFragmentManager)
                    }
                }
            }
        }
    }

}
