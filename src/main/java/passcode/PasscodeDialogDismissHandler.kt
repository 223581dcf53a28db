/*
 * Dismisses the given dialog and opens the biometric store's target only when the connection
 * checker reports a connection. Otherwise the dialog stays as it is.
 */
package passcode

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker
import kotlin.jvm.internal.Lambda

    class PasscodeDialogDismissHandler(private val fragment: PasscodeFragment) :
        Function1<DialogFragment, Unit> {
        override fun invoke(dialog: DialogFragment) {
            if (ConnectionChecker.isConnected(fragment.requireContext())) {
                dialog.dismiss()
                fragment.sessionStore.open(fragment.biometricStore.target())
            }
        }
    }
