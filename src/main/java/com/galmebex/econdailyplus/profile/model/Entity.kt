/*
 * Passes an author row's headline between screens as a Parcelable that holds one string.
 */
package com.galmebex.econdailyplus.profile.model

import android.os.Parcel
import android.os.Parcelable

/** An author row's text: the headline its list shows. */
data class Entity(
    val headline: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headline)
    }

    companion object CREATOR : Parcelable.Creator<Entity> {
        override fun createFromParcel(parcel: Parcel): Entity {
            // The !! throws if the slot holds null. Since writeToParcel writes the non-null
            // headline, a parcel it wrote always reads back.
            return Entity(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Entity?> {
            return arrayOfNulls(size)
        }
    }
}
