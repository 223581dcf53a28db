/*
 * Abstract base adding the AnimationControl contract to c_2, for subclasses to implement.
 */
package animation

import android.content.Context
import pl.droidsonroids.gif.c_2

abstract class GifControlView(context: Context) : c_2(context),
  AnimationControl
