/*
 * Reads dimension resources as whole pixel sizes from the held context; requireDimensionPixels
 * makes the same call.
 */
package resources

import android.content.Context
import androidx.annotation.DimenRes

class DimensionResolver(private val context: Context) {

    fun getDimensionPixels(@DimenRes dimenResId: Int): Int {
        return context.resources.getDimensionPixelSize(dimenResId)
    }

    fun requireDimensionPixels(@DimenRes dimenResId: Int): Int = getDimensionPixels(dimenResId)
}
