package app.datepicker

/** The date picker's screen, handed back to the result handler together with the picked dates. */
typealias DatePickerDialog = navigation.NavigationScreen
