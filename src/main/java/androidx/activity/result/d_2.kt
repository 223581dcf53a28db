package androidx.activity.result

object d_2 {
    /** The three parts joined. */
    @JvmStatic
    fun c(first: String, second: String, third: String): String = first + second + third

    /** The two parts joined (the route creators' dead Firebase code). */
    @JvmStatic
    fun b(first: String, second: String): String = first + second
}
