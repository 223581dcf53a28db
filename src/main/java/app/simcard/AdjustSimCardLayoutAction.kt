package app.simcard

import androidx.constraintlayout.widget.ConstraintLayout
import com.selralin.cylatix.R

class AdjustSimCardLayoutAction constructor(private val fragment: SimCardNumberFragment) : (Boolean) -> Unit {

  /**
   * When essentialOnly is true, bottomToTop is set to -1; otherwise it is set to tvText. layoutParams is
   * reassigned so the view applies the change.
   */
  override fun invoke(essentialOnly: Boolean) {
    if (essentialOnly) {
      val editTextLayoutParams = fragment.binding!!.etSimCardNumber.layoutParams as ConstraintLayout.LayoutParams

      editTextLayoutParams.bottomToTop = -1

      fragment.binding!!.etSimCardNumber.layoutParams = editTextLayoutParams
    } else {
      val editTextLayoutParams = fragment.binding!!.etSimCardNumber.layoutParams as ConstraintLayout.LayoutParams

      editTextLayoutParams.bottomToTop = R.id.tvText

      fragment.binding!!.etSimCardNumber.layoutParams = editTextLayoutParams
    }
  }
}
