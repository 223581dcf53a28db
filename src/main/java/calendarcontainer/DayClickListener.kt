package calendarcontainer

import android.view.View

/** Hands a tap on a day cell to the picker's action for that day. */
class DayClickListener(private val onClickAction: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = onClickAction()
}
