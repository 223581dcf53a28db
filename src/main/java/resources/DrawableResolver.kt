package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

class DrawableResolver(private val context: Context) {

    /**
     * The result is nullable, so callers must handle a missing drawable.
     */
    fun resolveDrawable(@DrawableRes drawableResId: Int): Drawable? {
        return (d0.a_2.b_2.b(context, drawableResId))
    }
}
