package security

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dialog.ButtonType
import kotlinx.coroutines.launch

/**
 * Asks for confirmation before changing the passcode. Only POSITIVE calls changePasswordClick.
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
                        ButtonType.POSITIVE -> {
                            // changePasswordClick suspends, so it runs in the view model's scope
                            // rather than in the click handler.
                            fragment.viewModel.viewModelScope.launch {
                                fragment.viewModel.changePasswordClick()
                            }
                        }

                        // Neutral does nothing.
                        ButtonType.NEUTRAL -> {}

                        // This dialog is not expected to report NEGATIVE. If it does, this throws.
                        ButtonType.NEGATIVE -> throw IllegalStateException()
                    }
                }
            )
        }
    }
}
