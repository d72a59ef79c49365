/*
 * Parcelable category holding a code, a name and a list of Items, any of which may be null. It is
 * written as the code, the item count, one flag-prefixed entry per item, and then the name.
 */
package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryX(
    var code: String?,
    var item: MutableList<Item?>,
    var name: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The count lets the reader size its loop. Each entry is 0 for a null item, or 1 followed
        // by the Item's fields, so the list [item, null] writes 2, 1, item data, 0.
        parcel.writeInt(item.size)
        item.forEach {
            it?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryX> {
        override fun createFromParcel(parcel: Parcel): CategoryX {
            val code = parcel.readString()
            val size = parcel.readInt()
            // Reads must mirror the write order exactly. A size of 0 gives an empty list, and the
            // name is still read afterwards.
            val items = ArrayList<Item?>(size)
            repeat(size) {
                items.add(if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel))
            }
            val name = parcel.readString()
            return CategoryX(code, items, name)
        }

        override fun newArray(size: Int): Array<CategoryX?> {
            return arrayOfNulls(size)
        }
    }
}
