/*
 * Mirrors each UiState onto the security screen: the switch follows isBiometryEnabled, the create
 * and change passcode groups swap visibility on isPasscodeExist, and both values are copied into
 * the fragment flags that ThrottledFaceIdToggleClickListener reads.
 */
package security

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

class UiStateObserver(private val fragment: OfferDetailsFragment) : Observer<SecurityViewModel.UiState> {
    override fun onChanged(it: SecurityViewModel.UiState) {
        fragment.binding!!.run {

            biometricSwitch.isChecked = it.isBiometryEnabled

            vgCreatePasscode.isVisible = !it.isPasscodeExist

            passcodeToggle.isEnabled = !it.isPasscodeExist
            vgChangePasscode.isVisible = it.isPasscodeExist
            fragment.isBiometryChanging = it.isBiometryEnabled
            fragment.isPasscodeChanging = it.isPasscodeExist
        }
    }
}
