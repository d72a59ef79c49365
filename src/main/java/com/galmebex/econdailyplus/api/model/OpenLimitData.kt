/*
 * Holds a success code, a message and an optional list of Data entries, whose fields are mapped
 * from JSON names through Gson's SerializedName annotation, and makes both levels Parcelable. The
 * outer writeToParcel writes success, then message, then a presence flag. When the list exists, it
 * also writes the list size and each entry in Data's own field order. The Parcel constructor reads
 * exactly that sequence and hands each entry to Data.CREATOR.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonField

data class OpenLimitData(

    val success: Int,

    val message: String,

    val data: List<Data>?
) : Parcelable {
    /**
     * The !! on message throws if the parcel holds a null string. writeToParcel only writes the
     * non-null message property, so a matching round trip passes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        // a 0 flag marks a null list; otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Each entry is read straight from the shared parcel, so the count must equal what
            // writeToParcel wrote. For example, a list of two writes flag 1, size 2, then two Data
            // blocks.
            ArrayList<Data>(size).apply { repeat(size) { add(Data.CREATOR.createFromParcel(parcel)) } }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(success)
        parcel.writeString(message)
        // An empty list still writes flag 1 and size 0, so it comes back as an empty list rather
        // than null.
        if (data == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    data class Data(

        @JsonField("_id")
        val id: String,

        @JsonField("action_name")
        val actionName: String,

        @JsonField("action_type")
        val actionType: Int,

        @JsonField("action_type_name")
        val actionTypeName: String,

        @JsonField("platform")
        val platform: Int,

        @JsonField("open_range")
        val openRange: Int,

        @JsonField("online_time")
        val onlineTime: String,

        @JsonField("offline_time")
        val offlineTime: String

    ) : Parcelable {
        /**
         * Reads strings and ints in the exact order writeToParcel writes them. Swapping two fields
         * of the same type would not fail but would put values into the wrong properties.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(actionName)
            parcel.writeInt(actionType)
            parcel.writeString(actionTypeName)
            parcel.writeInt(platform)
            parcel.writeInt(openRange)
            parcel.writeString(onlineTime)
            parcel.writeString(offlineTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(parcel)
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenLimitData> {
            override fun createFromParcel(parcel: Parcel): OpenLimitData {
                return OpenLimitData(parcel)
            }

            override fun newArray(size: Int): Array<OpenLimitData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
