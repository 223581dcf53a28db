/*
 * Handles taps on the hide/show label, throttled to one per 750 ms. The label's current text picks
 * the action: request a password reset through sendStateEvent, mask the field, or show it in plain
 * text. Masking also swaps the label and updates isPasswordHidden, which PasswordTextWatcher reads
 * on the next edit.
 */
package app.login.password

import android.text.method.HideReturnsTransformationMethod
import android.view.View
import com.selralin.cylatix.R
import app.login.state.PasswordPolicyFlag
import transformation.PasswordMaskTransformation

class TogglePasswordListener(
    private val fragment: PasswordFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val elapsedTime = System.currentTimeMillis() - lastClickTime
        if (elapsedTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // A tap while the view is not VISIBLE changes nothing except the cursor move below.
            if (view.visibility == View.VISIBLE) {
                fragment.binding!!.tvHideShow.apply {
                    // The text is compared with dataStore strings, so it must match what
                    // PasswordTextWatcher set; any other text matches no branch.
                    when (this.text) {
                        fragment.dataStore.getString(R.string.login_reset_text) -> {
                            fragment.sendStateEvent(PasswordPolicyFlag.RESET_PASSWORD)
                        }
                        fragment.dataStore.getString(R.string.login_hide_text) -> {
                            fragment.binding!!.etPassword.transformationMethod = PasswordMaskTransformation()
                            text = fragment.dataStore.getString(R.string.login_show_text)
                            fragment.isPasswordHidden = true
                        }
                        fragment.dataStore.getString(R.string.login_show_text) -> {
                            fragment.binding!!.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                            text = fragment.dataStore.getString(R.string.login_hide_text)
                            fragment.isPasswordHidden = false
                        }
                    }
                }
            }
            // After every accepted tap, whichever branch ran, the cursor goes to the end of the
            // text.
            fragment.binding!!.etPassword.apply {
                setSelection(length())
            }
        }
    }
}
