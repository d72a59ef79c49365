/*
 * Carries one photo's metadata as an immutable value that Android can pass between components
 * through a Parcel. writeToParcel and Creator.createFromParcel must use the same field order and
 * types, or values would be read into the wrong properties.
 */
package com.galmebex.econdailyplus.profile.model

import android.os.Parcel
import android.os.Parcelable

data class Photo(
    val description: String = "",
    val fileName: String = "",
    val photoId: Int = 0,
    val producer: String = "",
    val weight: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(fileName)
        dest.writeInt(photoId)
        dest.writeString(producer)
        dest.writeInt(weight)
    }

    class Creator : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            val description = parcel.readString()
            val fileName = parcel.readString()
            val photoId = parcel.readInt()
            val producer = parcel.readString()
            val weight = parcel.readInt()
            // readString returns a nullable type, and the !! assertions throw on null; they hold
            // because writeToParcel only ever writes the non-null string properties.
            return Photo(
                description!!,
                fileName!!,
                photoId,
                producer!!,
                weight
            )
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = Creator()
    }
}
