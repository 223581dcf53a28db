/*
 * Clears the calendar's start and end dates when the custom period tab is tapped, then redraws the
 * calendar and reports the resulting selection to the period listener.
 */
package datepicker

import android.view.View
import com.selralin.cylatix.brandbook.date_picker_view.DatePickerView
import com.kizitonwose.calendarview.CalendarView
import com.selralin.cylatix.databinding.DatePickerBinding

class ClearPeriodClickListener(private val fragment: DatePickerFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0L
    override fun onClick(view: View) {
        val currentTime: Long = System.currentTimeMillis()
        // Ignore repeated taps within 750 ms
        if (currentTime - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // binding is assigned only in onViewCreated, so taps must come after the view exists.
            val binding: DatePickerBinding = fragment.binding!!
            val vCalendar: DatePickerView = binding.vCalendar
            vCalendar.startDate = null
            vCalendar.endDate = null
            (vCalendar.binding.vCalendar as CalendarView).notifyCalendarChanged()
            val periodChangedListener = vCalendar.periodChangedListener
            // Calls the fragment's period handler directly, so the tab styles and the Done state
            // follow the cleared dates.
            if (periodChangedListener != null) {
                periodChangedListener.invoke(vCalendar.getDateSelected())
            }
        }
    }
}
