/*
 * Opens the logout confirmation from settings and acts on the answer passed back to its callback.
 */
package app.settings

import android.view.View
import app.bottomsheet.BottomSheetResult.BottomSheetChoice

class LogoutClickListener(
    private val fragment: SettingsFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                // The callback's first argument is ignored; only the BottomSheetChoice decides
                // what happens.
                sessionStore.showDialog(biometricStore.confirmLogout { _, result ->
                    when (result) {
                        BottomSheetChoice.Yes -> {
                            // logout() only launches a coroutine, so the route change below does
                            // not wait for authRepository.logout() to finish.
                            viewModel.logout()

                            sessionStore.replaceWith(biometricStore.logoutRoute(null))
                        }

                        BottomSheetChoice.No -> {

                        }

                        else -> {
                            // Any choice other than Yes or No crashes with IllegalStateException.
                            throw IllegalStateException()
                        }
                    }
                })
            }
        }
    }
}
