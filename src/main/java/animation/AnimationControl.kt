/*
 * Playback contract that lets callers drive differing animation views through one set of calls.
 */
package animation

interface AnimationControl {
  fun setProgress(progress: Float)

  fun play()

  fun stop()

  fun pause()

  fun reset()

  fun resume()
}
