/*
 * Handles back clicks with a 750 ms throttle. When the session store is more than one entry deep,
 * it routes back one step. Otherwise it launches logout in the view model's scope.
 */
package passcode

import android.view.View
import navigation.Router
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

    class ThrottledBackClickListener(private val fragment: PasscodeFragment) : View.OnClickListener {
        /**
         * Starting at zero lets the first click pass the check, and each listener instance keeps
         * its own throttle.
         */
        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within 750 ms.
            if (now - lastClickTime > 750) {
                lastClickTime = System.currentTimeMillis()
                if (fragment.sessionStore.depth > 1) {
                    Router.back(fragment.sessionStore)
                } else {
                    val vm = fragment.viewModel
                    vm.viewModelScope.launch { LogoutCoroutine(vm)() }
                }
            }
        }
    }
