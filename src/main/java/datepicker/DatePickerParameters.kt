/*
 * Carries the initial from and to dates into the date picker through a Parcel, storing each
 * LocalDate as a Serializable.
 */
package datepicker

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class DatePickerParameters(
    val from: LocalDate,
    val to: LocalDate,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(from)
        out.writeSerializable(to)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<DatePickerParameters> {

        /**
         * Reads from, then to, in the same order writeToParcel writes them; reading in any other
         * order would swap the dates.
         */
        override fun createFromParcel(parcel: Parcel): DatePickerParameters =
            DatePickerParameters(parcel.readSerializable() as LocalDate, parcel.readSerializable() as LocalDate)

        override fun newArray(size: Int): Array<DatePickerParameters?> = arrayOfNulls(size)
    }
}
