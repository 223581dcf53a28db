/*
 * Debounced (750 ms) Continue handler that checks the typed password against the one in the
 * fragment arguments. A match hands it to the view model. A mismatch shows the error state and
 * schedules its clearing after 1.5 seconds.
 */
package app.confirmpassword

import android.view.View
import androidx.lifecycle.viewModelScope
import com.selralin.cylatix.R
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class SubmitClickListener(private val fragment: ConfirmPasswordFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 750L) {
            lastClickTime = now

            val enteredPassword = fragment.binding
                .etNewPassword.text.toString()

            // Exact, case-sensitive comparison; for example, Abc12345 does not match abc12345.
            if (enteredPassword == fragment.argsLazy.password) {
                val vm = fragment.viewModel
                val newPassword = fragment.binding
                    .etNewPassword.text.toString()

                // viewModelScope keeps this call running independently of the fragment's
                // lifecycle.
                vm.viewModelScope.launch {
                    vm.onActionClick(newPassword)
                }
            } else {
                // Readers only test this tag for non-null: PasswordTextWatcher and
                // ErrorRetryClickListener.
                fragment.binding
                    .tvError.tag = "error"

                fragment.binding
                    .etNewPassword.setTextColor(fragment.settings.getColor(R.color.dark_orange))

                fragment.binding
                    .tvError.visibility = View.VISIBLE

                fragment.binding
                    .tvContinue.visibility = View.INVISIBLE

                fragment.binding
                    .etNewPassword.clearFocus()

                // Tied to the fragment lifecycle, so the delayed clear is cancelled with it.
                fragment.lifecycleScope.launch {
                    ErrorScreenDelay(fragment).invoke()
                }
            }
        }
    }
}
