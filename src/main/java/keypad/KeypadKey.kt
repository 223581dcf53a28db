package keypad

/** The keypad's keys under the name the PIN keyboard reads them by. */
typealias KeypadKey = app.keypad.KeyboardKey
