package app.extensions

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selralin.cylatix.R

/** View lookups and keyboard helpers the screens call on this object. */
object ViewBindings {

    fun findChildViewById(rootView: View, id: Int): View? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)

    fun showKeyboard(view: View) = view.showKeyboard()

    fun hideKeyboard(view: View, clearFocus: Boolean = false) = view.hideKeyboard(clearFocus)

    /** Closes the soft keyboard over the activity's focused view. */
    fun hideKeyboard(activity: Activity) {
        (activity.currentFocus ?: activity.window?.decorView)?.hideKeyboard(true)
    }

    fun addKeyboardCallback(view: View, listener: (Boolean) -> Unit) = view.setKeyboardInsetsListener(listener)

    /** Marks the field's text as wrong. */
    fun highlightError(view: TextView) {
        view.setTextColor(ContextCompat.getColor(view.context, R.color.dark_orange))
    }
}
