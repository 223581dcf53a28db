/*
 * Switches the password field's top constraint between detached and anchored below tvText,
 * depending on the flag.
 */
package app.confirmpassword

import androidx.constraintlayout.widget.ConstraintLayout
import com.selralin.cylatix.R

class PasswordFieldLayoutAdjuster(private val fragment: ConfirmPasswordFragment) : (Boolean) -> Unit {
    override fun invoke(shouldExpand: Boolean) {
        // true sets topToBottom to UNSET; false points it back at tvText.
        if (shouldExpand) {
            val field = fragment.binding.etNewPassword
            val params = field.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            // Reassigning layoutParams makes the view request a new layout, so the constraint
            // change takes effect.
            field.layoutParams = params
        } else {
            val field = fragment.binding.etNewPassword
            val params = field.layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = R.id.tvText
            field.layoutParams = params
        }
    }
}
