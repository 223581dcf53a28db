/*
 * Carries the pending order and payment URL into PayMsisdnWebViewFragment through its arguments
 * bundle, using a hand-written Parcelable. writeToParcel writes the URL first and then the order,
 * and ParametersCreator must read them back in that same order. The hashCode and toString
 * overrides still cover both properties, matching the data class's equals.
 */
package app.payment.msisdn

import android.os.Parcel
import android.os.Parcelable
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders

data class PayMsisdnWebViewParameters(
    val order: PendingOrders, val url: String
) : Parcelable {
    override fun toString(): String = "PayMsisdnWebViewParameters(url=$url, order=$order)"

    /**
     * Combines both properties in the usual 31-multiplier form, so equal instances hash equally.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + order.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeParcelable(order, flags)
    }

    /**
     * Suppression covers the classloader form of readParcelable used below.
     */
    @Suppress("DEPRECATION")
    class ParametersCreator : Parcelable.Creator<PayMsisdnWebViewParameters> {
        override fun createFromParcel(`in`: Parcel): PayMsisdnWebViewParameters {
            val url = `in`.readString()
            val order: PendingOrders? = `in`.readParcelable(
                PayMsisdnWebViewParameters::class.java.classLoader
            )
            // A parcel missing either value fails here with a NullPointerException instead of
            // producing a half-filled object.
            return PayMsisdnWebViewParameters(order!!, url!!)
        }

        override fun newArray(size: Int): Array<PayMsisdnWebViewParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up CREATOR by name when unparcelling.
         */
        @JvmField val CREATOR: Parcelable.Creator<PayMsisdnWebViewParameters> = ParametersCreator()
    }
}
