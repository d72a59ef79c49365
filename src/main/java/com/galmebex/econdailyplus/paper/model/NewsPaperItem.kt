/*
 * Turns one article entry of a page into an Android Parcel and back, keeping nullable fields
 * nullable. Strings use Parcel's nullable string calls. Each Int? is written by writeNullableInt
 * as a presence marker plus value, and the position list as a presence flag, a count, then each
 * Position's body. The Parcel constructor undoes this in exactly the write order, so adding,
 * removing or reordering a field means changing both sides together.
 */
package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

data class NewsPaperItem(
        var _id: String? = "",
        var art_id: Int? = 0,
        var art_title: String? = "",
        var art_url: String? = "",
        var position: List<Position>?,
        var weight: Int? = 0,
        var subcategory_id: Int? = 0,
        var headline: String? = "",
        var categoryId: Int? = 0,
        var categoryName: String? = "",
        var reporter: String? = "",
        var memberOnly: Int? = 0,
        var presentDate: String? = "",
        var subcategory_name: String? = "",
        var channel: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                List(parcel.readInt()) { Position.CREATOR.createFromParcel(parcel) }
            } else {
                null
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        writeNullableInt(parcel, art_id)
        parcel.writeString(art_title)
        parcel.writeString(art_url)
        // An empty list still writes flag 1 and count 0, so it comes back as an empty list rather
        // than null.
        parcel.writeInt(if (position != null) 1 else 0)
        position?.let {
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, flags)
            }
        }
        writeNullableInt(parcel, weight)
        writeNullableInt(parcel, subcategory_id)
        parcel.writeString(headline)
        writeNullableInt(parcel, categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(reporter)
        writeNullableInt(parcel, memberOnly)
        parcel.writeString(presentDate)
        parcel.writeString(subcategory_name)
        parcel.writeString(channel)
    }

    // 0 marks null; otherwise 1 followed by the value
    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsPaperItem> {
        override fun createFromParcel(parcel: Parcel): NewsPaperItem {
            return NewsPaperItem(parcel)
        }

        override fun newArray(size: Int): Array<NewsPaperItem?> {
            return arrayOfNulls(size)
        }
    }
}
