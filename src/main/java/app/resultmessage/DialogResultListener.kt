/*
 * Base click callback for the result dialog, parcelable so it can sit in the dialog's arguments.
 * onResult does nothing here; subclasses override it.
 */
package app.resultmessage

import android.os.Parcel
import android.os.Parcelable

open class DialogResultListener : Parcelable {
    open fun onResult(dialog: ResultMessageDialog) { }

    final override fun describeContents() = 0

    /**
     * Only a marker int is written, so the parcel carries no subclass state. createFromParcel
     * reads the marker and returns a base instance whose onResult does nothing.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    class DialogResultListenerCreator : Parcelable.Creator<DialogResultListener> {
        override fun createFromParcel(parcel: Parcel): DialogResultListener {
            parcel.readInt()

            return DialogResultListener()
        }

        override fun newArray(size: Int) = arrayOfNulls<DialogResultListener?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogResultListener> = DialogResultListenerCreator()
    }
}
