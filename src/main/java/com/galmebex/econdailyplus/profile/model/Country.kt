/*
 * Parcelable holder of three country strings, written and read in declared order.
 */
package com.galmebex.econdailyplus.profile.model

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val countryFlag: String = "",
    val countryName: String = "",
    val placeName: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryFlag)
        dest.writeString(countryName)
        dest.writeString(placeName)
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // Reads countryFlag, countryName and placeName in the order they were written; !!
            // holds because only non-null strings are written.
            return Country(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }

    }
}
