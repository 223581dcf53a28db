/*
 * Turns color resource ids into color ints through ContextCompat with the held context; getColor
 * simply delegates to resolveColor.
 */
package resources

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ColorResolver(private val context: Context) {

    @ColorInt
    fun resolveColor(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    @ColorInt
    fun getColor(@ColorRes colorResId: Int): Int = resolveColor(colorResId)
}
