/*
 * Countdown that ticks once a second and forwards each tick and the finish to its controller's
 * listeners. isFinished turns true only after the finish listener returns.
 */
package app.misc

import android.os.CountDownTimer
import android.text.format.DateUtils

class TickTimer(millis: Long, private val timerController: CountdownController)
  : CountDownTimer(millis, DateUtils.SECOND_IN_MILLIS) {

  override fun onFinish() {
    timerController.finishListener?.run {
      invoke()
    }
    timerController.isFinished = true


  }

  override fun onTick(millisUntilFinished: Long) {
    timerController.tickListener?.run {
      invoke(millisUntilFinished)
    }
  }
}
