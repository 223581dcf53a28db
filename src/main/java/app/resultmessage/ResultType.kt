package app.resultmessage

/** The result dialog's background by outcome: SUCCESSFUL 1, UNSUCCESSFUL 2. */
enum class ResultType(val code: Int) { SUCCESSFUL(1), UNSUCCESSFUL(2) }
