/*
 * On a click debounced to 750 ms, builds the full MSISDN and runs CheckMsisdnCoroutine in
 * viewModelScope, so the check is tied to the view model, not the view.
 */
package app.syneto

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitClickListener(val owner: EnterMsisdnFragment) : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        if (elapsedTime > 750) {
            lastClickTime = currentClickTime
            val viewModel = owner.viewModel
            // Strips spaces and plus signs and prefixes 39, for example "+333 123 4567" becomes
            // "393331234567".
            val msisdn =
                    "39" + owner.binding!!.etUsername.text.toString().replace(" ", "").replace("+", "")
            viewModel.viewModelScope.launch {
                CheckMsisdnCoroutine(viewModel, msisdn).invoke()
            }
        }
    }
}
