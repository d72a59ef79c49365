/*
 * Parcelable header for a column author made of four strings and an int photo id, written and read
 * purely by position.
 */
package com.galmebex.econdailyplus.profile.model

import android.os.Parcel
import android.os.Parcelable

data class Column_author(
    val description: String = "",
    val fileName: String = "",
    val photoId: Int = 0,
    val provider: String = "",
    val provider_title: String = ""
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(fileName)
        // The Int sits between strings, so the reader must call readInt at exactly this position.
        dest.writeInt(photoId)
        dest.writeString(provider)
        dest.writeString(provider_title)
    }

    companion object CREATOR : Parcelable.Creator<Column_author> {
        override fun createFromParcel(parcel: Parcel): Column_author {
            // Arguments are read in write order. The !! operators rely on writeToParcel only ever
            // writing the non-null String properties.
            return Column_author(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Column_author?> {
            return arrayOfNulls(size)
        }

    }
}
