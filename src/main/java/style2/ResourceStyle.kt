/*
 * Wraps a style resource id with an optional name and reads that style's attributes through a
 * Context into a StyleAttributes; equality and hashing use only the id and the name.
 */
package style2

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StyleableRes
import attributes.StyleAttributes

class ResourceStyle(val styleRes: Int) {
    /**
     * The name of this style. Included in [toString].
     */
    var name: String? = null

    /**
     * Always true, and not part of equals or hashCode.
     */
    val enabled: Boolean = true

    override fun toString(): String = "ResourceStyle(styleRes=$styleRes, name=$name)"

    /**
     * Wraps the TypedArray from obtainStyledAttributes in a StyleAttributes; the array is not
     * recycled here, which is why the Recycle lint check is suppressed.
     */
    @SuppressLint("Recycle")
    fun obtainAttributes(context: Context, @StyleableRes attrs: IntArray) =
        context.obtainStyledAttributes(styleRes, attrs).let { array ->
            StyleAttributes(context, array)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResourceStyle) {
            return false
        }
        if (styleRes != other.styleRes) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return true
    }

    /**
     * Agrees with equals. For example, styleRes 2 with a null name hashes to 2*31+0 = 62. Because
     * name is a var, changing it after the object is used as a hash key changes its hash.
     */
    override fun hashCode(): Int = styleRes * 31 + (name?.hashCode() ?: 0)
}
