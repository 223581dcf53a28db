/*
 * Carries the values ActionWithOptionBottomSheet needs, parceled field by field in a fixed order
 * that createFromParcel must read back in exactly the same order.
 */
package app.ui.sheet

import android.os.Parcel
import android.os.Parcelable
import app.login.state.ActivationAction
import app.login.state.OptionType

internal data class ActionWithOptionParameters(
    val monthlyPrice: Double?,
    val activationCost: Double?,
    val optionType: OptionType,
    val actionWithOptionType: ActivationAction,
    val isRunningOut: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Each nullable price is preceded by a 0/1 presence int. For example, a null monthlyPrice
        // writes just 0, while 9.99 writes 1 and then 9.99.
        if (monthlyPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(monthlyPrice)
        }
        if (activationCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(activationCost)
        }
        // The enums parcel themselves as name strings; the reader's !! throws if either comes back
        // null.
        parcel.writeParcelable(optionType, flags)
        parcel.writeParcelable(actionWithOptionType, flags)
        // The Boolean goes as an int and is read back as true for any non-zero value.
        parcel.writeInt(if (isRunningOut) 1 else 0)
    }

    class ActionWithOptionParametersCreator : Parcelable.Creator<ActionWithOptionParameters> {
        /**
         * Arguments are evaluated in order, so each readInt decides whether the following
         * readDouble happens, mirroring writeToParcel.
         */
        override fun createFromParcel(
            parcel: Parcel,
        ) = ActionWithOptionParameters(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readParcelable<OptionType>(
                ActionWithOptionParameters::class.java.classLoader,
            )!!,
            parcel.readParcelable<ActivationAction>(
                ActionWithOptionParameters::class.java.classLoader,
            )!!,
            parcel.readInt() != 0,
        )

        override fun newArray(
            size: Int,
        ): Array<ActionWithOptionParameters?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionWithOptionParameters> = ActionWithOptionParametersCreator()
    }
}
