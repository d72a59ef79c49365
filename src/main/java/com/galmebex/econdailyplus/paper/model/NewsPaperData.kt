/*
 * Turns one newspaper page and its article entries into an Android Parcel and rebuilds it.
 * writeToParcel and the Parcel constructor must read and write each field at the same position.
 * The entity list is stored as a count followed by each NewsPaperItem's own parcel body.
 */
package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

data class NewsPaperData(
        var _id: String,
        var present_date: String,
        var paper_name: String,
        var page_id: String,
        var page_order: String,
        var page_name: String,
        var image_path: String,
        var entity: List<NewsPaperItem>,
        var publish_time: String
) : Parcelable {
    /**
     * Reads fields strictly in the order writeToParcel wrote them. Each string is asserted
     * non-null, so a parcel holding a null string here throws instead of producing an object.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            // item count followed by the items themselves, without per-item null markers
            List(parcel.readInt()) { NewsPaperItem.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(present_date)
        parcel.writeString(paper_name)
        parcel.writeString(page_id)
        parcel.writeString(page_order)
        parcel.writeString(page_name)
        parcel.writeString(image_path)
        // The count goes first so the reader knows how many item bodies follow; two entities write
        // 2, then two NewsPaperItem bodies.
        parcel.writeInt(entity.size)
        for (item in entity) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(publish_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsPaperData> {
        override fun createFromParcel(parcel: Parcel): NewsPaperData {
            return NewsPaperData(parcel)
        }

        override fun newArray(size: Int): Array<NewsPaperData?> {
            return arrayOfNulls(size)
        }
    }
}
