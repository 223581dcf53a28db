/*
 * Runs one TickTimer at a time. start cancels any running timer before it creates a new one, and
 * isFinished stays false until that timer finishes or cancel runs.
 */
package app.misc

import android.os.CountDownTimer

class CountdownController {
  internal var timer: CountDownTimer? = null
  internal var tickListener: ((Long) -> Unit)? = null
  internal var finishListener: (() -> Unit)? = null
  var isFinished = true

  fun start(millis: Long) {
    timer?.run {
      cancel()
      timer = null
    }
    timer = TickTimer(millis, this).apply {
      start()
    }
    isFinished = false

  }

  /** Stops the countdown without calling the finish listener. */
  fun cancel() {
    timer?.cancel()
    timer = null
    isFinished = true
  }
}
