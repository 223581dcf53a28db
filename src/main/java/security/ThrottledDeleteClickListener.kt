/*
 * Asks for confirmation before deleting the passcode: an accepted click hands the dialog built by
 * biometricStore.openDetail to sessionStore.showDialog, and the dialog's callback decides what
 * runs.
 */
package security

import android.view.View
import androidx.lifecycle.viewModelScope
import app.bottomsheet.BottomSheetResult.BottomSheetChoice as ButtonType
import kotlinx.coroutines.launch

class ThrottledDeleteClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(view: View) {
        // ignore repeated clicks within 750 ms
        if ((System.currentTimeMillis() - lastClickTime) > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.showDialog(
                fragment.biometricStore.openDetail { _, buttonType ->
                    when (buttonType) {
                        // deletePasscode is suspending, so Yes launches it in the view model's
                        // scope and the callback returns without waiting for it.
                        ButtonType.Yes -> fragment.viewModel.viewModelScope.launch { fragment.viewModel.deletePasscode() }
                        // No leaves everything as it was.
                        ButtonType.No -> {}
                        // Ok is not expected from this dialog and throws
                        // IllegalStateException.
                        ButtonType.Ok -> throw IllegalStateException()
                    }
                }
            )
        }
    }
}
