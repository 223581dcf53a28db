package app.common

/** The result dialog's backgrounds, in the order of their type codes 1, 2, 3. */
enum class BackgroundType {
    SUCCESS, ERROR, DARK;

    companion object {
        /** The ordinal of a type code: 1 -> 0 (success), 2 -> 1 (error), 3 -> 2 (dark). */
        fun ordinalOf(type: Int) = type - 1
    }
}
