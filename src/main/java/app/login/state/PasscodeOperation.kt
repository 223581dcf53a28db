/*
 * Names the passcode operation under way and parcels it as its constant name. Reordering the
 * constants is harmless, but renaming one breaks parcels written before the rename.
 */
package app.login.state

import android.os.Parcel
import android.os.Parcelable

enum class PasscodeOperation : Parcelable {
    CREATE,
    CHANGE,
    RECOVER;

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
    }

    class PasscodeOperationCreator : Parcelable.Creator<PasscodeOperation> {
        /**
         * Reading fails with an exception on a null or unknown name.
         */
        override fun createFromParcel(
            parcel: Parcel,
        ) = PasscodeOperation.valueOf(parcel.readString()!!)

        override fun newArray(
            size: Int,
        ): Array<PasscodeOperation?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PasscodeOperation> = PasscodeOperationCreator()
    }
}
