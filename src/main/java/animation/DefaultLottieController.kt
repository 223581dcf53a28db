/*
 * Lottie view whose controls map only to play and cancel; progress, pause and resume do nothing.
 */
package animation

import android.content.Context

class DefaultLottieController @JvmOverloads constructor(context: Context) : LottieControlView(context) {

  override fun setProgress(progress: Float) {
    //no op
  }

  override fun stop() {
    cancelAnimation()
  }

  override fun pause() {
    //no op
  }

  override fun resume() {
    //no op
  }

  override fun play() {
    playAnimation()
  }

  override fun reset() {
    // Cancelling first stops any running playback before playing again.
    cancelAnimation()
    playAnimation()
  }
}
