// Stand-in for com.github.kizitonwose:CalendarView 1.x (model.CalendarMonth), which the registry here
// doesn't serve: only the members DatePickerView uses.
package com.kizitonwose.calendarview.model

import java.time.YearMonth

/** One month of the calendar: its weeks, each of seven days starting on the calendar's first day of the week. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
