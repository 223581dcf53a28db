package app.login.password

import android.view.View
import androidx.core.view.isVisible

/**
 * Continue follows the field's focus, as PasswordTextWatcher shows it: only a focused field with at
 * least 8 characters offers it. The kind is 0 for the password field, the only one there is.
 */
class FocusChangeListener(private val kind: Int, private val fragment: PasswordFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        fragment.binding?.let {
            it.tvContinue.isVisible = hasFocus && it.etPassword.text.length >= 8
        }
    }
}
