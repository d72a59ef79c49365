package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

/** Part of the paper feed that no screen reads yet; it keeps none of the feed's fields. */
class Info : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info = Info()

        override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
    }
}
