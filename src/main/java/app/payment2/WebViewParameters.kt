package app.payment2

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Payment page parameters argument.
 * @param url Payment page url loaded with a post request.
 * @param acceptUrl Url that signals an accepted payment.
 * @param cancelUrl Url that signals a cancelled payment.
 * @param declineUrl Url that signals a declined payment.
 * @param postObject Data posted to [url].
 * @constructor Creates a [WebViewParameters] to load a payment page.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class WebViewParameters(
    val url: String,
    val acceptUrl: String,
    val cancelUrl: String,
    val declineUrl: String,
    val postObject: String,
) : Parcelable
