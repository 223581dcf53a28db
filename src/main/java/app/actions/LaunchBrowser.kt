package app.actions

import androidx.fragment.app.Fragment
import app.browser.BrowserLauncher

/** Opens the page in the browser, from the given screen. */
fun launchBrowser(fragment: Fragment, url: String) = BrowserLauncher.open(fragment, url)
