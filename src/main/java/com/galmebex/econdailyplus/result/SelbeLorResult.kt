/*
 * Carries one track's six strings and three playback flags through a Parcel. The Creator reads the
 * fields back in the same order writeToParcel wrote them.
 */
package com.galmebex.econdailyplus.result

import android.os.Parcel
import android.os.Parcelable

data class SelbeLorResult(
    var art_url: String,
    var title: String,
    var desc: String,
    var duration: String,
    var date: String,
    var id: String,
    var isChangeMusic: Boolean,
    var isResume: Boolean,
    var isPause: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(art_url)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(duration)
        dest.writeString(date)
        dest.writeString(id)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        dest.writeInt(if (isChangeMusic) 1 else 0)
        dest.writeInt(if (isResume) 1 else 0)
        dest.writeInt(if (isPause) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SelbeLorResult> {
        override fun createFromParcel(parcel: Parcel): SelbeLorResult {
            // Arguments are read in the constructor's parameter order, which matches the write
            // order above; any null string throws through !!.
            return SelbeLorResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelbeLorResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelbeLorResult> = SelbeLorResult.Creator()
    }
}
