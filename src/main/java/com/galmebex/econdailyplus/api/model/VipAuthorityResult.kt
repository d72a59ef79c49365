/*
 * Holds a list of Data entries, each a product_id, authority and type, so the list can travel
 * between Android components as a Parcelable. Writing and reading mirror each other: writeToParcel
 * puts the list size and then each entry's fields in order, and the Parcel constructor reads the
 * size back and rebuilds that many entries through the nested CREATOR.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class VipAuthorityResult(val data: List<Data>): Parcelable {

    data class Data(val product_id: Int, val authority: Int, val type : String): Parcelable {

        /**
         * Reads the fields in the order writeToParcel writes them; a null type string throws
         * because of the non-null assertion.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(product_id)
            dest.writeInt(authority)
            dest.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }


    // The list is stored as its size followed by each item's own parcel data
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<Data>(size).apply {
                // Every entry reads its own three fields from the same parcel, so entries come
                // back in the order they were written.
                repeat(size) { add(VipAuthorityResult.Data.CREATOR.createFromParcel(parcel)) }
            }
        }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VipAuthorityResult> {
        override fun createFromParcel(parcel: Parcel): VipAuthorityResult {
            return VipAuthorityResult(parcel)
        }

        override fun newArray(size: Int): Array<VipAuthorityResult?> {
            return arrayOfNulls(size)
        }
    }

}
