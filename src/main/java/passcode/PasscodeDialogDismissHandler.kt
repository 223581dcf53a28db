package passcode

import androidx.fragment.app.n_2
import app.extensions.ConnectionChecker
import kotlin.jvm.internal.Lambda

    class PasscodeDialogDismissHandler(private val fragment: PasscodeFragment) :
        Function1<n_2, Unit> {
        override fun invoke(dialog: n_2) {
            // Without a connection the handler does nothing, and the dialog stays open.
            if (ConnectionChecker.isConnected(fragment.requireContext())) {
                dialog.dismiss()
                fragment.sessionStore.open(fragment.biometricStore.target())
            }
        }
    }
