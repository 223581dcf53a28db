/*
 * Turns a signed distance into a non-negative offset that equals it up to range and grows ever
 * more slowly past it.
 */
package animation

import kotlin.math.abs

object BounceUtils {
  fun bounceOffset(
    value: Float,
    range: Float,
  ): Float {
    val factor = (1f).coerceAtMost(abs(value / range))
    val smoothedDistance = (abs(value) - range)
      .coerceAtMost(range * 2) / range

    val frequency = 4
    val progress = ((0f).coerceAtLeast(smoothedDistance) / frequency).toDouble()
    val easedOffset = (progress - Math.pow(
      progress,
      2.0,
    )).toFloat() * 2 * range * 2

    // E.g. value 150, range 100: factor 1, progress 0.125, eased 43.75, result 143.
    return (range * factor + easedOffset).toInt().toFloat()
  }

}
