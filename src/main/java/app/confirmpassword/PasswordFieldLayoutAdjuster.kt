package app.confirmpassword

import androidx.constraintlayout.widget.ConstraintLayout
import com.selralin.cylatix.R

class PasswordFieldLayoutAdjuster(private val fragment: ConfirmPasswordFragment) : (Boolean) -> Unit {
    override fun invoke(shouldExpand: Boolean) {
        // true sets j to UNSET; false points it back at tvText.
        if (shouldExpand) {
            val field = fragment.binding.etNewPassword
            val params = field.layoutParams as ConstraintLayout.LayoutParams
            params.j = ConstraintLayout.LayoutParams.UNSET
            // Reassigning layoutParams makes the view pick up the change.
            field.layoutParams = params
        } else {
            val field = fragment.binding.etNewPassword
            val params = field.layoutParams as ConstraintLayout.LayoutParams
            params.j = R.id.tvText
            field.layoutParams = params
        }
    }
}
