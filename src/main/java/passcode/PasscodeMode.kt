package passcode

/**
 * Режим работы фрагмента для ввода пинкода
 */
enum class PasscodeMode {
    /**
     * Parcelled by name in PasscodeParams, so renaming a constant breaks reading values written
     * earlier.
     */
    APPLY,
    CREATE,
    SUBMIT,
}
