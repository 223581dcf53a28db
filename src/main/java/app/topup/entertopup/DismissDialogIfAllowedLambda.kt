/*
 * Dialog button action that closes the dialog only when ConnectionChecker reports a connection for
 * the fragment's context; otherwise the dialog stays open.
 */
package app.topup.entertopup

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker

/** Кнопка Try-Again при network-ошибке → dismiss если connected */
class DismissDialogIfAllowedLambda(
    private val vm: EnterTopUpAmountFragment
) : Function1<DialogFragment, Unit> {
    override fun invoke(it: DialogFragment) {
        if (ConnectionChecker.isConnected(vm.requireContext())) it.dismiss()
    }
}
