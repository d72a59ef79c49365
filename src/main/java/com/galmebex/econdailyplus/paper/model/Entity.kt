/*
 * Parcelable record of five nullable strings, written and read in the fixed order body, header,
 * headline, subHeadline, summary.
 */
package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

data class Entity(
    var body: String?,
    var header: String?,
    var headline: String?,
    var subHeadline: String?,
    var summary: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeString(header)
        parcel.writeString(headline)
        parcel.writeString(subHeadline)
        parcel.writeString(summary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Entity> {
        override fun createFromParcel(parcel: Parcel): Entity {
            // Named arguments only label the parameters. The readString calls still run top to
            // bottom, so this order must match writeToParcel, or the fields would come back
            // swapped.
            return Entity(
                body = parcel.readString(),
                header = parcel.readString(),
                headline = parcel.readString(),
                subHeadline = parcel.readString(),
                summary = parcel.readString())
        }

        override fun newArray(size: Int): Array<Entity?> {
            return arrayOfNulls(size)
        }
    }
}
