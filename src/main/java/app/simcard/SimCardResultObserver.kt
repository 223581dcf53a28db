/*
 * Turns view-model effects, delivered wrapped in an Event, into screen changes for the SIM card
 * number fragment. A verified number either becomes a result for the caller, starts the MNP step
 * or leads to the next screen. A failed check marks the input field as being in error. The two
 * remaining effects hide the keyboard and show a single-button message dialog.
 */
package app.simcard

import android.view.View
import androidx.lifecycle.Observer
import com.selralin.cylatix.R
import app.resultmessage.ResultMessageDialog
import app.event.Event
import app.extensions.ViewBindings

class SimCardResultObserver<T> constructor(private val fragment: SimCardNumberFragment) : Observer<T> {

  /**
   * The cast expects every emitted value to be an Event; when getContentIfNotHandled returns null,
   * the let block is skipped and nothing changes.
   */
  override fun onChanged(t: T) {
    (t as Event<*>).getContentIfNotHandled()?.let { effect ->

      when (effect) {
        is SimCardNumberViewModel.ViewEffect.SuccessfulVerified -> {

          // The order's sim is replaced with the verified number, and this copy is what the MNP
          // and directions calls receive.
          val order = fragment.parameters.order.copy(sim = effect.simCardNumber)

          // In result mode, only the number is passed back under the result key and the screen
          // pops; the order copy is not used.
          if (fragment.parameters.isResultMode) {
            fragment.sessionStore.setResult("sim_card_number_fragment_result_key", effect.simCardNumber)
            fragment.sessionStore.navigateBack()
          } else {
            // MNP orders do not navigate here: launchMnpLogic runs first, and navigation happens
            // when the MnpLogicDone branch below handles its effect.
            if (order.isMnp) {
              fragment.viewModel.launchMnpLogic(order, effect.simCardNumber)
            } else {
              fragment.sessionStore.navigate(fragment.biometricStore.directionsWithSimCard(order, fragment.parameters.price, effect.simCardNumber))
            }
          }
        }
        is SimCardNumberViewModel.ViewEffect.MnpLogicDone -> fragment.sessionStore.navigate(fragment.biometricStore.directionsForMnp(effect.order))
        is SimCardNumberViewModel.ViewEffect.Idle -> {
          // The "error" tag set just after this is what lets ContinueClickListener reset the
          // input, because it ignores clicks on fields without that tag.
          ViewBindings.highlightError(fragment.binding!!.etSimCardNumber)
          // tag the field as invalid
          fragment.binding!!.etSimCardNumber.setTag("error")
          // set text color
          fragment.binding!!.etSimCardNumber.setTextColor(fragment.settings.getColor(R.color.dark_orange))

          fragment.binding!!.tvError.visibility = View.VISIBLE

          // INVISIBLE rather than GONE keeps the continue button's space, so the layout does not
          // shift.
          fragment.binding!!.tvContinue.visibility = View.INVISIBLE
        }
        is SimCardNumberViewModel.ViewEffect.ShowError -> {
          // The keyboard is hidden before the dialog is shown so that it does not cover the
          // dialog.
          ViewBindings.hideKeyboard(fragment.requireView())
          ResultMessageDialog.Builder().apply {
            setMessage(R.string.default_error_text)

            setPositiveButton(R.string.bottom_sheet_ok_text, DismissOnOkAction)
          }.show(fragment.childFragmentManager)
        }
        is SimCardNumberViewModel.ViewEffect.NavigateNext -> {
          ViewBindings.hideKeyboard(fragment.requireView())
          ResultMessageDialog.Builder().apply {
            setMessage(R.string.network_error_text)

            setPositiveButton(R.string.unsuccessful_payment_try_again_text, DismissOnRetryAction)
          }.show(fragment.childFragmentManager)
        }
      }
    }
  }
}
