package app.dialog

/** The button of a dialog that the user pressed. */
enum class ButtonType { POSITIVE, NEGATIVE, NEUTRAL }
