package d0

import android.content.Context
import androidx.core.content.ContextCompat

/** ContextCompat's system service lookup under the name the home's gesture listener calls. */
object a_2 {
    object c_2 {
        @JvmStatic
        fun <T> b(context: Context, serviceClass: Class<T>): T? = ContextCompat.getSystemService(context, serviceClass)
    }
}
