/*
 * Holds a status, a count and a tag, and parcels them as two ints followed by a string.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcel
import android.os.Parcelable

data class TrackHintData(
    val status: Int = 0, val count: Int = 0, val tag:String = ""
): Parcelable {
    /**
     * Reads in the same order that writeToParcel writes. The !! throws if the string read back is
     * null, which a non-null tag never produces.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(count)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackHintData> {
        override fun createFromParcel(parcel: Parcel): TrackHintData {
            return TrackHintData(parcel)
        }

        override fun newArray(size: Int): Array<TrackHintData?> {
            return arrayOfNulls(size)
        }
    }

}
