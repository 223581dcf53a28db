package androidx.activity.result

import androidx.annotation.StringRes
import app.resultmessage.ResultMessageDialog

object d_2 {
    /** The three parts joined. */
    @JvmStatic
    fun c(first: String, second: String, third: String): String = first + second + third

    /** A result dialog builder of the given background type and message. */
    @JvmStatic
    fun d(type: Int, @StringRes message: Int) = ResultMessageDialog.Builder(type, message)

    /** The two parts joined (the route creators' dead Firebase code). */
    @JvmStatic
    fun b(first: String, second: String): String = first + second
}

/** A result dialog builder of the given background type and message. */
fun d(type: Int, @StringRes message: Int) = d_2.d(type, message)
