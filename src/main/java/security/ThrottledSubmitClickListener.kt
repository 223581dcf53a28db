package security

import android.view.View
import androidx.lifecycle.viewModelScope
import app.bottomsheet.BottomSheetResult.BottomSheetChoice as ButtonType
import kotlinx.coroutines.launch

/**
 * Asks for confirmation before changing the passcode. Only Yes calls onChangePasswordClick.
 */
class ThrottledSubmitClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(view: View) {
        // ignore repeated clicks within 750 ms
        if ((System.currentTimeMillis() - lastClickTime) > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.showDialog(
                fragment.biometricStore.openSection { _, buttonType ->
                    when (buttonType) {
                        ButtonType.Yes -> {
                            // changePasswordClick suspends, so it runs in the view model's scope
                            // rather than in the click handler.
                            fragment.viewModel.viewModelScope.launch {
                                fragment.viewModel.onChangePasswordClick()
                            }
                        }

                        // Neutral does nothing.
                        ButtonType.No -> {}

                        // This dialog is not expected to report Ok. If it does, this throws.
                        ButtonType.Ok -> throw IllegalStateException()
                    }
                }
            )
        }
    }
}
