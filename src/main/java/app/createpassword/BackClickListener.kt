/*
 * Handles back clicks on the password screen with a 750 ms debounce, then uses the password flow's
 * ordinal to choose which biometricStore results are handed to sessionStore.
 */
package app.createpassword

import android.view.View

class BackClickListener(private val fragment: CreatePasswordFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            // Branches on the ordinal of the password flow
            when (fragment.argsLazy.value.passwordFlow.ordinal) {
                // Ordinals other than 1 and 2 fall through, so an accepted click then does nothing
                // beyond resetting the timer.
                1 -> {
                    fragment.sessionStore.newChain(
                        fragment.biometricStore.finishSession(), fragment.biometricStore.refresh(),
                    )
                }
                2 -> {
                    fragment.sessionStore.replaceWith(
                        fragment.biometricStore.deleteItem(null),
                    )
                }
            }
        }
    }
}
