/*
 * Applies one tap to the picker's shared startDate and endDate, then reports the new selection and
 * requests a rebind. A range ends at most 13 days after its start, whichever way it is picked.
 */
package com.selralin.cylatix.brandbook.date_picker_view

import com.kizitonwose.calendarview.model.CalendarDay
import java.time.temporal.ChronoUnit

internal class DayClickAction(
    private val day: CalendarDay,
    private val picker: DatePickerView) : () -> Unit {

    override fun invoke() {
        val clickedDate = day.date
        val startDate = picker.startDate

        if (startDate != null) {
            // Already have a start date.
            if (picker.endDate != null) {
                // Already have both dates, we start over.
                picker.startDate = clickedDate
                picker.endDate = null
            } else if (clickedDate >= startDate && picker.endDate == null) {
                // Check that the selected range is not out of interval from two weeks
                if (clickedDate != picker.startDate) {
                    // Example: with the start on the 1st, tapping the 20th gives 19 days, so the
                    // end is clamped to the 14th.
                    val period = ChronoUnit.DAYS.between(startDate, clickedDate)
                    picker.endDate = if (period >= 13) startDate.plusDays(13) else clickedDate
                }
            } else {
                // Tapping before the start swaps the roles; e.g. with the start on the 20th,
                // tapping the 1st gives 19 days, so the start moves to the 7th.
                picker.endDate = startDate
                picker.startDate = clickedDate
                val period = ChronoUnit.DAYS.between(picker.startDate, picker.endDate)
                if (period > 13) {
                    picker.startDate = picker.endDate!!.minusDays(13)
                }
            }
        } else {
            picker.startDate = clickedDate
        }
        // This fires even when a repeat tap on the start changed nothing.
        picker.periodChangedListener?.invoke(picker.getDateSelected())
        picker.binding.vCalendar.notifyCalendarChanged()
    }
}
