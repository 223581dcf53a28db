package androidx.activity

import android.content.res.Resources
import android.util.TypedValue
import android.view.View

/** View visibility, dp and key helpers of the screens. */
object ViewHelpers {

    /** Hides the view (GONE). */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the view. */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Shows the view when the predicate holds, else hides it (GONE). */
    @JvmStatic
    fun showIf(view: View, predicate: () -> Boolean) {
        view.visibility = if (predicate()) View.VISIBLE else View.GONE
    }

    /** Hides the view (GONE) when the predicate holds, else shows it. */
    @JvmStatic
    fun hideIf(view: View, predicate: () -> Boolean) {
        view.visibility = if (predicate()) View.GONE else View.VISIBLE
    }

    /** dp to pixels on the device's display. */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** One key of three parts. */
    @JvmStatic
    fun key(first: Any?, second: Any?, third: Any?): String = "$first:$second:$third"
}
