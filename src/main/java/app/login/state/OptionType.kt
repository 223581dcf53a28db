/*
 * Tells extras from services, and ActionWithOptionBottomSheet picks its Deactivate texts by it.
 * Each constant parcels as its name string and is restored with valueOf.
 */
package app.login.state

import android.os.Parcel
import android.os.Parcelable

enum class OptionType : Parcelable {
    Extra,
    Service;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
    }

    class OptionTypeCreator : Parcelable.Creator<OptionType> {
        /**
         * Throws on a null string or on a name that no constant matches.
         */
        override fun createFromParcel(
            parcel: Parcel,
        ) = OptionType.valueOf(parcel.readString()!!)

        override fun newArray(
            size: Int,
        ): Array<OptionType?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OptionType> = OptionTypeCreator()
    }
}
