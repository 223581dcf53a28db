/*
 * Debounced (750 ms) hide/show handler. It swaps the password field between masked and plain text,
 * flips the label, and records the mode in fragment.isEnabled. PasswordTextWatcher reads that flag
 * to choose the label.
 */
package app.confirmpassword

import android.text.method.HideReturnsTransformationMethod
import android.view.View
import transformation.PasswordTransformationMethod
import com.selralin.cylatix.R

class PasswordVisibilityToggle(private val fragment: ConfirmPasswordFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 750L) {
            lastClickTime = now

            // The mode only changes when the clicked view is visible; the cursor move below runs
            // either way.
            if (view.visibility == View.VISIBLE) {
                val hideShowText = fragment.binding
                    .tvHideShow.text

                // The label is matched against the two localized strings, and a label equal to
                // neither changes nothing.
                when (hideShowText) {
                    fragment.dataStore
                        .getString(R.string.login_hide_text) -> {
                        fragment.binding
                            .etNewPassword.transformationMethod = PasswordTransformationMethod()

                        fragment.binding
                            .tvHideShow.text = fragment.dataStore
                            .getString(R.string.login_show_text)

                        // true records masked mode.
                        fragment.isEnabled = true
                    }

                    fragment.dataStore
                        .getString(R.string.login_show_text) -> {
                        fragment.binding
                            .etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()

                        fragment.binding
                            .tvHideShow.text = fragment.dataStore
                            .getString(R.string.login_hide_text)

                        fragment.isEnabled = false
                    }
                }
            }

            // Runs on every accepted click and places the cursor after the last character.
            fragment.binding
                .etNewPassword
                .setSelection(fragment.binding
                    .etNewPassword.length())
        }
    }
}
