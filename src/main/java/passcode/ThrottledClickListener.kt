/*
 * On click, launches the back coroutine in the view model's scope. Clicks within 750 ms of the
 * last accepted click are dropped.
 */
package passcode

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

    class ThrottledClickListener(private val fragment: PasscodeFragment) : View.OnClickListener {
        /**
         * Starts at zero so the first click is accepted. A click 500 ms after an accepted one is
         * dropped, and one at 800 ms passes.
         */
        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within 750 ms.
            if (now - lastClickTime > 750) {
                lastClickTime = System.currentTimeMillis()
                val vm = fragment.viewModel
                vm.viewModelScope.launch { BackCoroutine(vm)() }
            }
        }
    }
