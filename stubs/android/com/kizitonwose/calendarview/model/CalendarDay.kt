// Stand-in for com.github.kizitonwose:CalendarView 1.x (model.CalendarDay and model.DayOwner), which
// the registry here doesn't serve: only the members DatePickerView uses.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

/** Which month of the grid a day cell belongs to: days of the neighbouring months fill the first and last weeks. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}
