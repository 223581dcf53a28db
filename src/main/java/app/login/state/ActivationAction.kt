/*
 * Lists the actions that can be taken on an option and parcels each constant as its name string.
 * The creator rebuilds the constant with valueOf, so renaming a constant breaks reading parcels
 * written before the rename.
 */
package app.login.state

import android.os.Parcel
import android.os.Parcelable

enum class ActivationAction : Parcelable {
    Deactivate,
    Restart,
    Cancel;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
    }

    class ActivationActionCreator : Parcelable.Creator<ActivationAction> {
        /**
         * A null string or an unknown name throws here.
         */
        override fun createFromParcel(
            parcel: Parcel,
        ) = ActivationAction.valueOf(parcel.readString()!!)

        override fun newArray(
            size: Int,
        ): Array<ActivationAction?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ActivationAction> = ActivationActionCreator()
    }
}
