package security

import android.view.View
import androidx.lifecycle.viewModelScope
import app.bottomsheet.BottomSheetResult.BottomSheetChoice as ButtonType
import kotlinx.coroutines.launch

/**
 * Confirms before deleting biometric data. deleteBiometric runs only on Yes, in the view
 * model's scope.
 */
class ThrottledOtherClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(view: View) {
        // ignore repeated clicks within 750 ms
        if ((System.currentTimeMillis() - lastClickTime) > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.showDialog(
                fragment.biometricStore.openConfirmation { _, buttonType ->
                    when (buttonType) {
                        ButtonType.Yes -> fragment.viewModel.viewModelScope.launch {
                            fragment.viewModel.deleteBiometric()
                        }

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
