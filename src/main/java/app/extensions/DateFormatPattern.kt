package app.extensions

/**
 * All date templates to format dates.
 *
 * @property pattern The date template to format.
 * @constructor Creates a date template.
 */
sealed class DateFormatPattern(val pattern: String) {
    /** Standard date format. */
    object IsoDateFormat : DateFormatPattern("yyyy-MM-dd")

    /** View date format. */
    object DayMonthFormat : DateFormatPattern("d MMM")
}
