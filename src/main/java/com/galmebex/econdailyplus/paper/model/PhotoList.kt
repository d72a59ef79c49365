package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

/** Part of the paper feed; it keeps the photo's file name, which the paper list's binding reads. */
class PhotoList : Parcelable {
    var fileName: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhotoList> {
        override fun createFromParcel(parcel: Parcel): PhotoList = PhotoList().apply {
            fileName = parcel.readString()
        }

        override fun newArray(size: Int): Array<PhotoList?> = arrayOfNulls(size)
    }
}
