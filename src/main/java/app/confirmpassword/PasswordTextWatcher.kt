/*
 * Rebuilds the password screen's UI after each edit. It leaves the mismatch error state, picks the
 * hide/show label, toggles Continue and the label, and scales text size and cursor to the length.
 * Only afterTextChanged does any work.
 */
package app.confirmpassword

import android.text.Editable
import android.text.TextWatcher
import app.extensions.visibleIf
import com.selralin.cylatix.R

class PasswordTextWatcher(private val fragment: ConfirmPasswordFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val inErrorState = fragment.binding
            .tvError.tag != null
        if (inErrorState) {
            ConfirmPasswordFragment.clearPasswordField(fragment)
        }

        // isEnabled true means the text is masked, so the label offers show. False means the text
        // is plain, so it offers hide. An empty field leaves the label blank.
        fragment.binding.tvHideShow.text =
            if (fragment.binding.etNewPassword.text.isNotEmpty()
                && fragment.isEnabled
            ) {
                fragment.dataStore
                    .getString(R.string.login_show_text)
            } else if (fragment.binding.etNewPassword.text.isNotEmpty()) {
                if (!fragment.isEnabled) {
                    fragment.dataStore
                        .getString(R.string.login_hide_text)
                } else {
                    ""
                }
            } else {
                ""
            }

        fragment.binding.tvContinue.visibleIf(PasswordLengthCheck(fragment))
        fragment.binding
            .tvHideShow.visibleIf(HasTextCheck(fragment))

        // For example, 9 characters gives 24f, and 8 or fewer gives 32f.
        fragment.binding
            .etNewPassword.textSize =
            if (fragment.binding
                    .etNewPassword.text.length > 8
            ) {
                24f
            } else {
                32f
            }

        // The cursor hides once the text reaches 32 characters, for example at 32 but not at 31.
        fragment.binding
            .etNewPassword.isCursorVisible =
            !(fragment.binding.etNewPassword.text.length >= 32)
    }

    override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int, after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?, start: Int, before: Int, count: Int
    ) {
    }
}
