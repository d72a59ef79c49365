/*
 * Moves one sales record between components as a Parcelable. The secondary constructor reads the
 * five strings and then the price in the order writeToParcel writes them, and CREATOR rebuilds the
 * record through that constructor.
 */
package com.galmebex.econdailyplus.result

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of the sales reply's "salesRecord" list. expireTime is a var because
 * CallbackDispatcher trims its seconds before binding the record.
 */
data class SalesRecordData(
    val shipTime: String?,
    var expireTime: String?,
    val dealerId: String?,
    val salesProject: String?,
    val ecOrderNumber: String?,
    val price: Int
) : Parcelable {

    /**
     * Strings may come back null, matching the nullable fields. The price is read last because it
     * is written last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shipTime)
        dest.writeString(expireTime)
        dest.writeString(dealerId)
        dest.writeString(salesProject)
        dest.writeString(ecOrderNumber)
        dest.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalesRecordData> {
            override fun createFromParcel(parcel: Parcel): SalesRecordData {
                return SalesRecordData(parcel)
            }

            override fun newArray(size: Int): Array<SalesRecordData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
