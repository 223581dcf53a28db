/*
 * Abstract Lottie view whose subclasses must implement the AnimationControl calls.
 */
package animation

import android.content.Context
import com.airbnb.lottie.LottieAnimationView

abstract class LottieControlView(context: Context) : LottieAnimationView(context), AnimationControl
