/*
 * Reads the number field and hands it to the view model's performCheck, ignoring clicks within 750
 * ms of the last accepted one.
 */
package app.simcard

import android.view.View

class SubmitSimCardClickListener constructor(private val fragment: SimCardNumberFragment) : View.OnClickListener {

  private var lastClickTime = 0L

  override fun onClick(view: View) {
    val currentTime = System.currentTimeMillis()

    if (currentTime - lastClickTime > 750L) {
      lastClickTime = currentTime

      val simCardNumber = fragment.binding!!.etSimCardNumber.text.toString()

      fragment.viewModel.performCheck(simCardNumber)
    }
  }
}
