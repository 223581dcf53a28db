package resources

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * Resolves against the context passed in, so that context's configuration decides the value.
 */
class ColorResolver(private val context: Context) {

    @ColorInt
    fun resolveColor(@ColorRes colorResId: Int): Int {
        return d0.a_2.c_2.a(context, colorResId)
    }
}
