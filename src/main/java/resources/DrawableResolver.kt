/*
 * Loads drawables by resource id through ContextCompat with the held context and passes its
 * nullable result straight through; getDrawable only forwards to resolveDrawable.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class DrawableResolver(private val context: Context) {

    fun resolveDrawable(@DrawableRes drawableResId: Int): Drawable? {
        return (ContextCompat.getDrawable(context, drawableResId))
    }

    fun getDrawable(@DrawableRes drawableResId: Int): Drawable? = resolveDrawable(drawableResId)
}
