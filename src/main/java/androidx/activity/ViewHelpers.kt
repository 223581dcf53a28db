package androidx.activity

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** View visibility, dp and key helpers the screens call under this name. */
object r_2 {

    /** Hides the view (GONE). */
    @JvmStatic
    fun h(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the view. */
    @JvmStatic
    fun s(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Shows the view when the predicate holds, else hides it (GONE). */
    @JvmStatic
    fun A(view: View, predicate: () -> Boolean) {
        view.visibility = if (predicate()) View.VISIBLE else View.GONE
    }

    /** Shows the view when the predicate holds, else hides it (GONE). */
    @JvmStatic
    fun t(view: View, predicate: () -> Boolean) = A(view, predicate)

    /** Hides the view (GONE) when the predicate holds, else shows it. */
    @JvmStatic
    fun i(view: View, predicate: () -> Boolean) {
        view.visibility = if (predicate()) View.GONE else View.VISIBLE
    }

    /** dp to pixels on the device's display. */
    @JvmStatic
    fun f(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** The Koin parameters of a definition. */
    @JvmStatic
    fun n(vararg parameters: Any?): ParametersHolder = parametersOf(*parameters)

    /** One key of three parts. */
    @JvmStatic
    fun j(first: Any?, second: Any?, third: Any?): String = "$first:$second:$third"
}
