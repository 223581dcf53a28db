/*
 * Models a picked date as either one day or a start and end pair of LocalDate values.
 */
package app.activation2

import java.time.LocalDate

/**
 * Unset means no selection.
 */
sealed class DateSelection {
    class SingleDate (val date: LocalDate) : DateSelection()
    class DateRange(val startDate: LocalDate, val endDate: LocalDate) : DateSelection()
    object Unset : DateSelection()
}
