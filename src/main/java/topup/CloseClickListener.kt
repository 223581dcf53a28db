/*
 * Click handler that navigates back from the top-up screen, ignoring taps repeated too quickly.
 */
package topup

import android.view.View
import navigation.Router

class CloseClickListener(private val topUpFragment: TopUpFragment) : View.OnClickListener {

  /**
   * Starts at zero, so the first click always passes the check.
   */
  private var clickTime: Long = 0L

  override fun onClick(view: View) {
    // ignore repeated clicks within STEP_TIME_MLS
    if (System.currentTimeMillis() - clickTime > STEP_TIME_MLS) {
      clickTime = System.currentTimeMillis()

      Router.pushBack(topUpFragment.sessionStore)
    }
  }

  companion object {
    /**
     * Clicks 750 ms or less after the last accepted one are dropped.
     */
    private const val STEP_TIME_MLS = 750
  }
}
