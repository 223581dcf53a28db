package app.simcard

import android.view.View

class ContinueClickListener constructor(private val fragment: SimCardNumberFragment) : View.OnClickListener {

  private var lastClickTime = 0L

  override fun onClick(view: View) {
    val currentTime = System.currentTimeMillis()

    // Only a field tagged with the error is reset; clicks within 750 ms of the last accepted one
    // are ignored.
    if (view.tag == "error" && currentTime - lastClickTime > 750L) {
      lastClickTime = currentTime

      fragment.resetInput()
    }
  }
}
