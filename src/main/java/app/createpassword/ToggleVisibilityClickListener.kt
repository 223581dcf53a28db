/*
 * Switches the password field between masked and plain text, at most once per 750 ms. The current
 * label text picks the direction: the hide string re-masks and sets passwordHidden, the show
 * string unmasks and clears it, and the label flips to the other string; any other label text
 * changes nothing.
 */
package app.createpassword

import android.text.method.HideReturnsTransformationMethod
import android.view.View
import transformation.PasswordTransformationMethod
import com.selralin.cylatix.R

class ToggleVisibilityClickListener(private val fragment: CreatePasswordFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            with(fragment.binding!!) {
                // view is the clicked tvHideShow; when it is not VISIBLE, only the cursor move
                // below runs.
                if (view.visibility == View.VISIBLE) {
                    when (this.tvHideShow.text) {
                        fragment.dataStore.getString(R.string.login_hide_text) -> {
                            this.etNewPassword.transformationMethod = PasswordTransformationMethod()
                            this.tvHideShow.text = fragment.dataStore.getString(R.string.login_show_text)
                            fragment.passwordHidden = true
                        }
                        fragment.dataStore.getString(R.string.login_show_text) -> {
                            this.etNewPassword.transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                            this.tvHideShow.text = fragment.dataStore.getString(R.string.login_hide_text)
                            fragment.passwordHidden = false
                        }
                    }
                }

                // Runs on every accepted click, leaving the cursor after the last character.
                this.etNewPassword.setSelection(this.etNewPassword.length())
            }
        }
    }
}
