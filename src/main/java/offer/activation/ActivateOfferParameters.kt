/*
 * Carries the monthly price and activation cost into the activation sheet as a Parcelable.
 * writeToParcel and createFromParcel must keep the same order, monthly price first, because both
 * fields are plain doubles that the parcel does not tell apart.
 */
package offer.activation

import android.os.Parcel
import android.os.Parcelable

data class ActivateOfferParameters(
    val monthlyPrice: Double,
    val activationCost: Double,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ActivateOfferParameters> {
        override fun createFromParcel(parcel: Parcel): ActivateOfferParameters {
            return ActivateOfferParameters(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ActivateOfferParameters?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(monthlyPrice)
        out.writeDouble(activationCost)
    }

    override fun describeContents(): Int = 0
}
