/*
 * Parcelable wrapper for a single date string, written to and read from the parcel as one string
 * field.
 */
package com.galmebex.econdailyplus.api

import android.os.Parcel
import android.os.Parcelable

data class DateItem(
    var date: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DateItem> = object : Parcelable.Creator<DateItem> {
            // A null string in the parcel makes the !! throw NullPointerException.
            override fun createFromParcel(source: Parcel) = DateItem(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DateItem>(size)
        }
    }
}
