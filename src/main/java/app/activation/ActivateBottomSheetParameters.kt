/*
 * Carries the price, the optional activation cost, the type and the extra text to the activate
 * sheet through a Bundle, using hand-written Parcelable code. writeToParcel and ParametersCreator
 * must keep the same field order: price, presence flag, cost if present, type, then text.
 */
package app.activation

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.login.state.OptionType

internal data class ActivateBottomSheetParameters(
    val monthlyPrice: Double,
    val activationCost: Double?,
    val type: OptionType,
    val extraData: CharSequence?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeDouble(monthlyPrice)
            // 0 marks a missing activation cost, 1 a present one
            if (activationCost == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(activationCost)
            }
            writeParcelable(type, flags)
            TextUtils.writeToParcel(extraData, this, flags)
        }
    }

    class ParametersCreator : Parcelable.Creator<ActivateBottomSheetParameters> {

        /**
         * Reads back in write order. A 0 flag gives a null cost and skips the double read. A null
         * type from readParcelable throws at !!.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ActivateBottomSheetParameters(
                readDouble(),
                if (readInt() == 0) null else readDouble(),
                readParcelable<OptionType>(
                    ActivateBottomSheetParameters::class.java.classLoader
                )!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ActivateBottomSheetParameters>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivateBottomSheetParameters> = ParametersCreator()
    }
}
