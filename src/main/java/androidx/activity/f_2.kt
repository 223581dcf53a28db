package androidx.activity

object f_2 {
    /** prefix + the class + suffix, the text of a missing-argument error. */
    @JvmStatic
    fun a(type: Class<*>, prefix: String, suffix: String): String = prefix + type + suffix

    /** A builder starting with the text (the route creators' dead Firebase code). */
    @JvmStatic
    fun c(text: String): StringBuilder = StringBuilder(text)
}
