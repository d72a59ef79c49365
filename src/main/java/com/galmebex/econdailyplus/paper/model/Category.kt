/*
 * Parcelable wrapper for one optional CategoryX. writeToParcel puts a 1 or 0 presence flag before
 * the nested data, and createFromParcel reads that flag to choose between null and
 * CategoryX.CREATOR.
 */
package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

data class Category(
    var category: CategoryX?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        category?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(if (parcel.readInt() == 0) null else CategoryX.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
