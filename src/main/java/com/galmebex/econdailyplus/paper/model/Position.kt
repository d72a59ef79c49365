/*
 * Carries an article's box on its page image through a Parcel, with each of the four coordinates
 * allowed to be null.
 */
package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

/** An article's area on its page image, as fractions (0 to 1) of the image's width and height. */
data class Position(var x: Double?, var y: Double?, var width: Double?, var height: Double?) : Parcelable {
    /**
     * writeValue writes a type tag before each value, so a null coordinate survives the trip.
     * createFromParcel must read the values back in this same order: x, y, width, height.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(x)
        parcel.writeValue(y)
        parcel.writeValue(width)
        parcel.writeValue(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            val loader = Double::class.java.classLoader
            return Position(parcel.readValue(loader) as Double?, parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Double?, parcel.readValue(loader) as Double?)
        }

        override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
    }
}
