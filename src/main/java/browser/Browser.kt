package browser

import androidx.fragment.app.Fragment
import app.browser.BrowserLauncher

/** Opens the page in the browser, from the screen. */
fun Fragment.launchBrowser(url: String) = BrowserLauncher.open(this, url)
