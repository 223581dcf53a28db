package app.browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.livedata.emit

/** Opens pages in the device's browser; also sets LiveData values for the screens that call it so. */
object BrowserLauncher {

    /** Opens the url in the browser; nothing happens where no app can open it. */
    fun open(fragment: Fragment, url: String) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No browser on the device.
        }
    }

    fun openUrl(fragment: Fragment, url: String) = open(fragment, url)

    fun openLink(fragment: Fragment, url: String) = open(fragment, url)

    fun openBrowser(fragment: Fragment, url: String) = open(fragment, url)

    fun <T> emit(liveData: MutableLiveData<T>, value: T) = liveData.emit(value)

    fun <T> setValue(liveData: MutableLiveData<T>, value: T) = liveData.emit(value)
}
