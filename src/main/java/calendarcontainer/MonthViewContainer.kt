package calendarcontainer

import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import com.selralin.cylatix.databinding.MonthHeaderBinding

/** The month title above each month of the date picker's calendar. */
class MonthViewContainer(binding: MonthHeaderBinding) : ViewContainer(binding.root) {
    val textView: TextView = binding.root
}
