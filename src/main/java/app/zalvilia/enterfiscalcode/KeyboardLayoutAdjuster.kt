/*
 * Moves the fiscal code field when the keyboard shows or hides, by changing its bottom constraint
 * inside the ConstraintLayout.
 */
package app.zalvilia.enterfiscalcode

import androidx.constraintlayout.widget.ConstraintLayout
import com.selralin.cylatix.R

class KeyboardLayoutAdjuster(
    private val fragment: EnterFiscalCodeFragment,
) : (Boolean) -> Unit {

    override fun invoke(isKeyboardVisible: Boolean) {
        with(fragment.binding.etFiscalCode) {
            val constraintLayoutParams = (layoutParams as ConstraintLayout.LayoutParams)

            if (isKeyboardVisible) {
                // With the keyboard up, the bottom-to-top link to tvText is removed, so the field
                // is no longer held above that text.
                constraintLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            } else {
                constraintLayoutParams.bottomToTop = R.id.tvText
            }

            // Setting layoutParams again makes the view apply the changed constraint.
            layoutParams = constraintLayoutParams
        }
    }
}
