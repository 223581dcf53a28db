/*
 * Carries a bottom sheet's outcome, a PasswordPolicyFlag plus the chosen button, through a Parcel.
 * It writes both enum names as strings and rebuilds them with valueOf in the same order.
 */
package app.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import app.login.state.PasswordPolicyFlag

data class BottomSheetResult(
        val state: PasswordPolicyFlag,
        val choice: BottomSheetChoice
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state.name)
        out.writeString(choice.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class BottomSheetChoice {
        Yes,
        No,
        Ok
    }

    companion object CREATOR : Parcelable.Creator<BottomSheetResult> {
        /**
         * Reads in the order writeToParcel wrote. A null string fails the !!, and a name that
         * matches no constant makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): BottomSheetResult {
            return BottomSheetResult(
                    PasswordPolicyFlag.valueOf(parcel.readString()!!),
                    BottomSheetChoice.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BottomSheetResult?> {
            return arrayOfNulls(size)
        }
    }
}
