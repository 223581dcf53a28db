/*
 * Takes a boolean from the root's keyboard visibility observer and toggles the password field's
 * top constraint: true detaches it from tvText, false pins it back below tvText.
 */
package app.createpassword

import androidx.constraintlayout.widget.ConstraintLayout
import com.selralin.cylatix.R

class PasswordFieldLayoutAction(private val fragment: CreatePasswordFragment) : (Boolean) -> Unit {

    // topToBottom holds the constraint to tvText; -1 removes it
    override fun invoke(isFocused: Boolean) {
        if (isFocused) {
            (fragment.binding!!.etNewPassword.layoutParams as ConstraintLayout.LayoutParams).let { layoutParam ->
                layoutParam.topToBottom = -1
                // Reassigning the params, rather than only mutating them, makes the view request a
                // new layout.
                fragment.binding!!.etNewPassword.layoutParams = layoutParam
            }
        } else {
            (fragment.binding!!.etNewPassword.layoutParams as ConstraintLayout.LayoutParams).let { layoutParam ->
                layoutParam.topToBottom = R.id.tvText
                fragment.binding!!.etNewPassword.layoutParams = layoutParam
            }
        }
    }
}
