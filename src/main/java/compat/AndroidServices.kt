package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** The compat checks of Android services the home tab asks. */
object AndroidServices {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
