package app.resultmessage

/** The result dialog's background by outcome: SUCCESSFUL 1, UNSUCCESSFUL 2. */
enum class ResultType(val code: Int) { SUCCESSFUL(1), UNSUCCESSFUL(2) }

/** The same backgrounds under the names other screens use: SUCCESS 1, ERROR 2, WARNING 3 (the dark one). */
enum class ResultMessageType(val code: Int) { SUCCESS(1), ERROR(2), WARNING(3) }

/** The error background under the name the payment state observer uses. */
typealias ResultDialog = ResultMessageDialog.DialogType
