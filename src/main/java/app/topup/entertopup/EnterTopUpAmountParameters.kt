/*
 * Carries the starting top-up amount into the screen as a Parcelable holding a single Int.
 */
package app.topup.entertopup

import android.os.Parcel
import android.os.Parcelable

data class EnterTopUpAmountParameters (
    val amount: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EnterTopUpAmountParameters> {
        override fun createFromParcel(parcel: Parcel): EnterTopUpAmountParameters {
            return EnterTopUpAmountParameters(parcel)
        }

        override fun newArray(size: Int): Array<EnterTopUpAmountParameters?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the one Int that writeToParcel writes, so both must keep the same fields in the same
     * order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(amount)
        }
    }

}
