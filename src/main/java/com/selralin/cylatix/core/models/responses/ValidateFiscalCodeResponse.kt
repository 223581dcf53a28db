/*
 * Gson maps a JSON response into this data class: a success flag, numeric error and code fields,
 * and an optional Data block listing pending orders. The outer class is not Parcelable, but Data,
 * PendingOrders and Option each implement Parcelable by hand. In each of them, the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Data writes a count
 * followed by each PendingOrders record, and each PendingOrders nests its Option list behind a
 * presence flag.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.activation2.ActivationStatus

data class ValidateFiscalCodeResponse(
    @SerializedName("Success") val success: Boolean,
    @SerializedName("Error") val error: Int,
    @SerializedName("Code") val code: Int,
    @SerializedName("Data") val data: Data?
) {
    data class Data(
        @SerializedName("PendingOrders") val pendingOrders: List<PendingOrders>
    ) : Parcelable {
        /**
         * Reads the count that writeToParcel wrote first, then consumes that many whole
         * PendingOrders records in sequence; a count of 2 reads two complete records.
         */
        constructor(parcel: Parcel) : this(
            List(parcel.readInt()) { PendingOrders.CREATOR.createFromParcel(parcel) }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Size, then each item without a presence flag
            parcel.writeInt(pendingOrders.size)
            // Items are written with no per-item null flag, so the reader depends on every element
            // being present and on the count matching.
            for (orders in pendingOrders) {
                orders.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR because Android's Parcelable mechanism looks up that
         * field to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PendingOrders(
        @SerializedName("OrderId") val orderId: Long,
        @SerializedName("TocTocId") val tocTocId: String?,
        @SerializedName("StatusId") val statusId: ActivationStatus,
        @SerializedName("Options") val options: List<Option>?,
        @SerializedName("MSISDN") val msisdn: String?,
        @SerializedName("PendingAltaZo") val pendingAltaZo: String?,
        @SerializedName("SIM") val sim: String?,
        @SerializedName("IsMnp") val isMnp: Boolean = true
    ) : Parcelable {
        /**
         * The status is restored by name through valueOf, which throws IllegalArgumentException
         * for an unknown name. For options, an int of 0 yields null; any other value is followed
         * by the list size and then the items.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            ActivationStatus.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { Option.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(orderId)
            parcel.writeString(tocTocId)
            // The enum's name is stored rather than its ordinal, matching the valueOf lookup in
            // the Parcel constructor.
            parcel.writeString(statusId.name)
            // Presence flag, then size and items
            if (options == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(options.size)
                for (option in options) {
                    option.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(msisdn)
            parcel.writeString(pendingAltaZo)
            parcel.writeString(sim)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (isMnp) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PendingOrders> {
            override fun createFromParcel(parcel: Parcel): PendingOrders {
                return PendingOrders(parcel)
            }

            override fun newArray(size: Int): Array<PendingOrders?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Option(
        @SerializedName("Id") val id: Long,
        @SerializedName("Name") val name: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(parcel)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }
}
