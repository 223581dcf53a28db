package passcode

import android.view.View
import androidx.activity.q_2
import androidx.biometric.f0_2

    class ThrottledClickListener(private val fragment: PasscodeFragment) : View.OnClickListener {
        /**
         * Starts at 0, so the first click passes the 750 ms check.
         */
        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within 750 ms.
            if (now - lastClickTime > 750) {
                // Only accepted clicks reset the window, and ignored clicks do not extend it.
                lastClickTime = System.currentTimeMillis()
                val vm = fragment.viewModel
                f0_2.o(q_2.s(vm), null, 0, BackCoroutine(vm), 3)
            }
        }
    }
