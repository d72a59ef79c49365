/*
 * Carries one homepage special-topic record as seven nullable strings and lets Android pass it
 * between components through a Parcel. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor reads them back in that same order, so the two lists must change
 * together.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 首頁專題資料
 */

data class IndexSpecial(

    val status: String? = "",

    val code: String? = "",

    val name: String? = "",

    val categoryName: String? = "",

    val headline: String? = "",

    val fileName: String? = "",

    val link: String? = ""
) : Parcelable {
    /**
     * Reads the seven strings by position. A null written for any field comes back as null, since
     * every property is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(categoryName)
        parcel.writeString(headline)
        parcel.writeString(fileName)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IndexSpecial> {
            override fun createFromParcel(parcel: Parcel): IndexSpecial {
                return IndexSpecial(parcel)
            }

            override fun newArray(size: Int): Array<IndexSpecial?> {
                return arrayOfNulls(size)
            }
        }
    }
}
