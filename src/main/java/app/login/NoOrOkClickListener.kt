/*
 * Handles the negative button of the login sheet. It maps the sheet's flag to No or Ok, stores
 * that result and dismisses the sheet.
 */
package app.login

import android.view.View
import app.bottomsheet.BottomSheetResult
import app.bottomsheet.BottomSheetResult.BottomSheetChoice
import app.login.state.PasswordPolicyFlag

class NoOrOkClickListener(val fragment: LoginBottomSheetFragment) :
    View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes. A second click 500 ms after the first is
     * dropped, since 500 is not above 750.
     */
    var lastClickTime = 0L

    override fun onClick(view: View) {
        // Ignore clicks that follow the previous one within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            with(fragment) {
                // Exhaustive when expression: a new PasswordPolicyFlag entry needs a branch here
                // before this compiles.
                val choice = when (state) {
                    PasswordPolicyFlag.ENABLE_LOG_IN_BY_PASSCODE -> BottomSheetChoice.No
                    PasswordPolicyFlag.RESET_PASSWORD -> BottomSheetChoice.No
                    PasswordPolicyFlag.HAVE_TO_RESET_PASSWORD -> BottomSheetChoice.Ok
                }

                thirdStore[LoginBottomSheetFragment.KEY_DIALOG_RESULT] = BottomSheetResult(state, choice)

                dismiss()
            }
        }
    }
}
