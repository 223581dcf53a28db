/*
 * Handles taps on the biometric toggle, choosing among three cases from two flags that
 * UiStateObserver copies from the latest UiState: isBiometryChanging (biometry enabled) and
 * isPasscodeChanging (passcode exists).
 */
package security

import android.view.View
import app.bottomsheet.BottomSheetResult.BottomSheetChoice as ButtonType

class ThrottledFaceIdToggleClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(view: View) {
        // ignore repeated clicks within 750 ms
        if ((System.currentTimeMillis() - lastClickTime) > 750L) {
            lastClickTime = System.currentTimeMillis()
            // The branches cover every flag pair: both false asks first, a passcode alone enables
            // at once, and enabled biometry always disables.
            if (!fragment.isBiometryChanging && !fragment.isPasscodeChanging) {
                // no passcode yet: ask for confirmation before enabling
                fragment.sessionStore.showDialog(
                    fragment.biometricStore.requestPayment { _, buttonType ->
                        when (buttonType) {
                            ButtonType.Yes -> {
                                fragment.viewModel.setBiometryEnabled(true)
                                fragment.binding!!.biometricSwitch.isChecked = true
                            }

                            // No sets the switch back to unchecked without calling the view model.
                            ButtonType.No -> fragment.binding!!.biometricSwitch.isChecked = false
                            ButtonType.Ok -> throw IllegalStateException()
                        }
                    }
                )
            } else if (!fragment.isBiometryChanging && fragment.isPasscodeChanging) {
                fragment.viewModel.setBiometryEnabled(true)
                fragment.binding!!.biometricSwitch.isChecked = true
            } else if (fragment.isBiometryChanging) {
                // Here the switch is not set directly.
                fragment.viewModel.setBiometryEnabled(false)
            }
        }
    }
}
