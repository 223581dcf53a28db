package e7

import android.widget.TextView
import androidx.annotation.StyleRes

/** View helpers the screens call under this name. */
object a_2 {

    /** Applies the text appearance style. */
    @JvmStatic
    fun setTextStyle(view: TextView, @StyleRes style: Int) = view.setTextAppearance(style)
}
