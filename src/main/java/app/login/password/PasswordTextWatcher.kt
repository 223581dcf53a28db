/*
 * Reacts after each edit of the password field. It clears a shown error, sets the hide/show/reset
 * label, and shows Continue, sets the text size and sets the cursor by text length.
 */
package app.login.password

import android.text.Editable
import android.text.TextWatcher
import com.selralin.cylatix.R
import app.extensions.visibleIf

class PasswordTextWatcher(
    private val fragment: PasswordFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A non-null tag means showPasswordError ran. Editing while focused resets the field.
        if (fragment.binding!!.tvError.tag != null) {
            if (fragment.binding!!.etPassword.hasFocus()) {
                fragment.clearPasswordInput()
            }
        }
        fragment.binding!!.tvHideShow.apply {
            // An empty field gets the reset label. Otherwise the label names the action a tap will
            // take.
            text = when {
                fragment.binding!!.etPassword.text.length > 0 && fragment.isPasswordHidden -> fragment.dataStore.getString(R.string.login_show_text)
                fragment.binding!!.etPassword.text.length > 0 && !fragment.isPasswordHidden -> fragment.dataStore.getString(R.string.login_hide_text)
                fragment.binding!!.etPassword.text.isEmpty() -> fragment.dataStore.getString(R.string.login_reset_text)
                else -> ""
            }
        }
        // Needs focus and at least 8 characters: 8 shows Continue, 7 hides it.
        fragment.binding!!.tvContinue.visibleIf {
            fragment.binding!!.etPassword.text.length >= 8 && fragment.binding!!.etPassword.hasFocus()
        }
        // Exactly 8 characters still use 32; the ninth switches to 24.
        fragment.binding!!.etPassword.setTextSize(
            if (fragment.binding!!.etPassword.text.length > 8) 24.0f
            else 32.0f
        )
        // The cursor hides at 32 characters, the fragment's length cap.
        fragment.binding!!.etPassword.isCursorVisible = fragment.binding!!.etPassword.text.length < 32
    }
}
