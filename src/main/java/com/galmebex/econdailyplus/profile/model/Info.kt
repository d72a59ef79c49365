/*
 * Passes an author row's four article strings through a Parcel, written and read in one fixed
 * order.
 */
package com.galmebex.econdailyplus.profile.model

import android.os.Parcel
import android.os.Parcelable

/** An author row's article data: its ids (to open it), category and date ("yyyy/MM/dd HH:mm"). */
data class Info(
    val articleId: String = "",
    val categoryId: String = "",
    val categoryName: String = "",
    val presentDate: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match the reads in createFromParcel. All four values are strings, so
        // swapping the order on one side alone would silently mix up the fields rather than fail.
        dest.writeString(articleId)
        dest.writeString(categoryId)
        dest.writeString(categoryName)
        dest.writeString(presentDate)
    }

    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            // Kotlin evaluates arguments left to right, so the four reads line up with the write
            // order. The !! holds because the fields written are non-null.
            return Info(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }
}
