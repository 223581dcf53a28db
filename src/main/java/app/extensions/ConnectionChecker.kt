package app.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** Device state the screens ask about: the network, the status bar, the vibrator. */
object ConnectionChecker {

    /** True when the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    /** The status bar's height in pixels, 0 where the system declares none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** A short vibration, as a key press gives. */
    @Suppress("DEPRECATION")
    fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(20)
        }
    }
}

/** True when the device has a connected network. */
fun Context.ConnectionChecker(): Boolean = ConnectionChecker.isConnected(this)

val Context.isConnected: Boolean get() = ConnectionChecker.isConnected(this)

fun Context.statusBarHeight(): Int = ConnectionChecker.statusBarHeight(this)
