package app.misc

import java.util.regex.Pattern

object FormatPatterns {
    /** A format specifier: group 1 the argument index ("", "<" or "N$"), 2 flags and width, 3 the conversion. */
    val argPattern: Pattern = Pattern.compile("%(\\d+\\$|<?)([^a-zA-Z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])")
}
