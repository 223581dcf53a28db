/*
 * Carries offer details between screens as a Parcelable. The parcel constructor must read fields
 * in the exact order writeToParcel writes them: two doubles, then the serializable end date, then
 * the two enum names.
 */
package app.norsavex.details

import android.os.Parcel
import android.os.Parcelable
import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import java.time.LocalDateTime

data class UnitsOfferDetailsParameters(
    val dataLeft: Double,
    val dataLimit: Double,
    val endDate: LocalDateTime?,
    val dataType: ProductType,
    val offerStatus: SubscriptionStatus
) : Parcelable {
    /**
     * A null name fails at the !! and an unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readSerializable() as LocalDateTime?,
        ProductType.valueOf(parcel.readString()!!),
        SubscriptionStatus.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeDouble(dataLeft)
        parcel.writeDouble(dataLimit)
        parcel.writeSerializable(endDate)
        parcel.writeString(dataType.name)
        parcel.writeString(offerStatus.name)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator by the field name CREATOR, hence the named companion.
     */
    companion object CREATOR : Parcelable.Creator<UnitsOfferDetailsParameters> {
        override fun createFromParcel(parcel: Parcel): UnitsOfferDetailsParameters {
            return UnitsOfferDetailsParameters(parcel)
        }

        override fun newArray(size: Int): Array<UnitsOfferDetailsParameters?> {
            return arrayOfNulls(size)
        }
    }
}
