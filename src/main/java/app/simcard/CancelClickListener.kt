/*
 * Handles the cancel button: it navigates back through the fragment's session store and ignores
 * clicks within 750 ms of the last accepted one.
 */
package app.simcard

import android.view.View

class CancelClickListener constructor(private val fragment: SimCardNumberFragment) : View.OnClickListener {

  private var lastClickTime = 0L

  override fun onClick(view: View) {
    val currentTime = System.currentTimeMillis()

    if (currentTime - lastClickTime > 750L) {
      lastClickTime = currentTime

      fragment.sessionStore.navigateBack()
    }
  }
}
