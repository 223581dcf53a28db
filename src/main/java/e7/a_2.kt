package e7

import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import app.extensions.observeKeyboardVisibility
import app.extensions.showKeyboard

/** View helpers the screens call under this name. */
object a_2 {

    /** The descendant of root with the id, or null (ViewBindings.findChildViewById). */
    @JvmStatic
    fun j(root: View, id: Int): View? = androidx.viewbinding.ViewBindings.findChildViewById(root, id)

    /** Calls the listener with true while the soft keyboard is shown, false when it hides. */
    @JvmStatic
    fun q(root: View, listener: (Boolean) -> Unit) = root.observeKeyboardVisibility(listener)

    /** Focuses the view and shows the soft keyboard. */
    @JvmStatic
    fun s(view: View) = view.showKeyboard()

    /** Applies the text appearance style. */
    @JvmStatic
    fun setTextStyle(view: TextView, @StyleRes style: Int) = view.setTextAppearance(style)
}
