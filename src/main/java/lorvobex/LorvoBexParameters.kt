/*
 * Carries two optional prices and an action to LorvoBexBottomSheet through a Parcel. writeToParcel
 * and ParametersCreator.createFromParcel must handle the fields in the same order: monthly price,
 * then activation cost, then the action, with each price preceded by an int flag.
 */
package lorvobex

import android.os.Parcel
import android.os.Parcelable
import app.login.state.ActivationAction

data class LorvoBexParameters(
    val monthlyPrice: Double?,
    val activationCost: Double?,
    val actionWithOptionType: ActivationAction,
) : Parcelable {
    class ParametersCreator : Parcelable.Creator<LorvoBexParameters> {
        override fun createFromParcel(parcel: Parcel): LorvoBexParameters {
            return LorvoBexParameters(
                parcel.readInt().let { exists ->
                    if (exists == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                },
                parcel.readInt().let { exists ->
                    if (exists == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }
                },
                parcel.readParcelable(LorvoBexParameters::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LorvoBexParameters?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable price is written as a presence flag followed by the value
        out.writeInt(monthlyPrice.let {
            if (it == null) 0 else 1
        })
        monthlyPrice?.let { out.writeDouble(it) }
        out.writeInt(activationCost.let {
            if (it == null) 0 else 1
        })
        activationCost?.let { out.writeDouble(it) }
        out.writeParcelable(actionWithOptionType, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LorvoBexParameters> = ParametersCreator()
    }
}
