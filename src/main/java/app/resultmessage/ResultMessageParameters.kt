/*
 * Holds the result dialog's settings and moves them through a Parcel so they can live in fragment
 * arguments. writeToParcel and ParametersCreator must keep the same field order. The order is
 * message, then the background type as a name from BackgroundTypeMapper, then a presence flag plus
 * value for each button text, then the two listeners as parcelables. Equality covers every field,
 * and toString shows the background through BackgroundTypeMapper.describe.
 */
package app.resultmessage

import android.os.Parcel
import android.os.Parcelable
import intrinsics.Intrinsics
import app.background.BackgroundTypeMapper
import app.common.BackgroundType

class ResultMessageParameters(
    val message: Int,
    val backgroundType: Int,
    val positiveButtonText: Int?,
    val negativeButtonText: Int?,
    val positiveListener: DialogResultListener?,
    val negativeListener: DialogResultListener?,
) : Parcelable {
    init {
        Intrinsics.checkNotNullParameter("backgroundType", backgroundType)
    }

    override fun toString() =
        "ResultMessageFragmentParameters(" +
                "message=$message, " +
                "backgroundType=${BackgroundTypeMapper.describe(backgroundType)}, " +
                "positiveButtonText=$positiveButtonText, " +
                "negativeButtonText=$negativeButtonText, " +
                "positiveButtonClickListener=$positiveListener, " +
                "negativeButtonClickListener=$negativeListener" +
                ")"

    final override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ResultMessageParameters -> false
        message != other.message -> false
        backgroundType != other.backgroundType -> false
        positiveButtonText != other.positiveButtonText -> false
        negativeButtonText != other.negativeButtonText -> false
        // Listeners use their own equals. DialogResultListener and its subclasses do not override
        // it, so two parameter sets with separately built listeners are unequal.
        positiveListener != other.positiveListener -> false
        negativeListener != other.negativeListener -> false
        else -> true
    }

    /**
     * Hashes with the usual 31 multiplier, and Int overflow just wraps. The background adds its
     * ordinal; equal objects share that ordinal, since equals compares the raw type.
     */
    override fun hashCode() =
        (((((message * 31 + BackgroundType.ordinalOf(backgroundType)) * 31 +
                (positiveButtonText?.hashCode() ?: 0)) * 31 +
                (negativeButtonText?.hashCode() ?: 0)) * 31 +
                (positiveListener?.hashCode() ?: 0)) * 31 +
                (negativeListener?.hashCode() ?: 0))

    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(message)
            // Stored by name and read back with fromName, so a value survives the round trip only
            // when fromName(nameOf(x)) gives x.
            writeString(BackgroundTypeMapper.nameOf(backgroundType))
            // Nullable ints are written with a flag first: null writes 0, and a value v writes 1
            // then v.
            if (positiveButtonText == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(positiveButtonText)
            }
            if (negativeButtonText == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(negativeButtonText)
            }
            writeParcelable(positiveListener, flags)
            writeParcelable(negativeListener, flags)
        }
    }

    class ParametersCreator : Parcelable.Creator<ResultMessageParameters> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ResultMessageParameters(
                message = readInt(),
                backgroundType = BackgroundTypeMapper.fromName(readString()),
                positiveButtonText = readInt().takeIf { it != 0 }?.let { readInt() },
                negativeButtonText = readInt().takeIf { it != 0 }?.let { readInt() },
                positiveListener = readParcelable(ResultMessageParameters::class.java.classLoader),
                negativeListener = readParcelable(ResultMessageParameters::class.java.classLoader)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ResultMessageParameters?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultMessageParameters> = ParametersCreator()
    }
}
