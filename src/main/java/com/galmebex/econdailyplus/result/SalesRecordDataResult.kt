/*
 * Passes a message, a nullable list of nullable SalesRecordData entries and a status through a
 * Parcel. The writer emits the message, a 0/1 marker for the list, then the list size and a 0/1
 * marker before each entry, then the status. The Creator reads the same sequence back and hands
 * each present entry to SalesRecordData.CREATOR.
 */
package com.galmebex.econdailyplus.result

import android.os.Parcel
import android.os.Parcelable

data class SalesRecordDataResult(
    val message: String,
    var salesRecord: List<SalesRecordData?>?,
    val status: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        val salesRecord = this.salesRecord
        // Presence marker for the list, then a presence marker before each item
        if (salesRecord == null) {
            // Example: a list [a, null] writes 1, 2, 1, a's fields, 0; a null list writes only 0,
            // with no size.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(salesRecord.size)
            for (data in salesRecord) {
                if (data == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                data.writeToParcel(dest, flags)
            }
        }
        // Status follows the list, so a reader reaches it only after consuming every list item.
        dest.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SalesRecordDataResult> {
        override fun createFromParcel(parcel: Parcel): SalesRecordDataResult {
            val message = parcel.readString()!!
            val list: ArrayList<SalesRecordData?>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val items = ArrayList<SalesRecordData?>(size)
                for (i in 0 until size) {
                    // A 0 marker yields null without reading anything more, which keeps the later
                    // reads aligned.
                    items.add(if (parcel.readInt() == 0) null else SalesRecordData.CREATOR.createFromParcel(parcel))
                }
                items
            } else {
                null
            }
            val status = parcel.readInt()
            return SalesRecordDataResult(message, list, status)
        }

        override fun newArray(size: Int): Array<SalesRecordDataResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalesRecordDataResult> = SalesRecordDataResult.Creator()
    }
}
