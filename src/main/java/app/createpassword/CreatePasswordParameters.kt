/*
 * Carries the msisdn, OTP code and password flow into the create-password screen as a Parcelable
 * bundle value; writeToParcel and createFromParcel must handle the three fields in the same order,
 * and reading throws a NullPointerException if any of them comes back null.
 */
package app.createpassword

import android.os.Parcel
import android.os.Parcelable
import app.login.state.PasscodeOperation

data class CreatePasswordParameters(
    val msisdn: String,
    val otpCode: String,
    val passwordFlow: PasscodeOperation,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(msisdn)
        out.writeString(otpCode)
        out.writeParcelable(passwordFlow, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatePasswordParameters> {

        /**
         * The ClassLoader overload of readParcelable is deprecated on newer APIs, hence the
         * suppression.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): CreatePasswordParameters {
            return CreatePasswordParameters(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<PasscodeOperation>(CreatePasswordParameters::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<CreatePasswordParameters?> {
            return arrayOfNulls(size)
        }
    }
}
