/*
 * Parcelable holder for the flow origin and initial mode given to the passcode fragment; both
 * enums are written as names and rebuilt with valueOf in the same order.
 */
package passcode

import android.os.Parcel
import android.os.Parcelable
import app.login.state.FlowOrigin

class PasscodeParams(
    val flow: FlowOrigin,
    val initialMode: PasscodeMode,
)  : Parcelable {
    // The names the passcode jobs read the two values by.
    val origin get() = flow
    val source get() = flow
    val mode get() = initialMode

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Read back in this order, flow first, then mode.
        dest.writeString(flow.name)
        dest.writeString(initialMode.name)
    }

    companion object CREATOR : Parcelable.Creator<PasscodeParams> {
        /**
         * A null string fails the non-null assertion; an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): PasscodeParams =
            PasscodeParams(
                flow = parcel.readString()?.let(FlowOrigin::valueOf)!!,
                initialMode = parcel.readString()?.let(PasscodeMode::valueOf)!!,
            )

        override fun newArray(size: Int): Array<PasscodeParams?> = arrayOfNulls(size)

    }
}
