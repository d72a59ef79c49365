/*
 * Carries a marketing item's status, code, name, file name, link, headline and a list of ints, and
 * copies them through an Android Parcel. writeToParcel writes the six strings, then the list size
 * and each int. The Creator reads them back in the same order, so any change to one side must be
 * mirrored on the other.
 */
package com.galmebex.econdailyplus.result

import android.os.Parcel
import android.os.Parcelable

data class SpecialMarketingResult(var status:String,var code:String,var name:String,var fileName:String,var link:String,var headline:String,var activeOnly: List<Int>):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(fileName)
        dest.writeString(link)
        dest.writeString(headline)
        // With activeOnly [3, 7], this writes 2, then 3, then 7.
        dest.writeInt(activeOnly.size)
        activeOnly.forEach{
            dest.writeInt(it)
        }
    }

    class Creator : Parcelable.Creator<SpecialMarketingResult> {
        override fun createFromParcel(parcel: Parcel): SpecialMarketingResult {
            return SpecialMarketingResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                arrayListOf<Int>().apply {
                    (0 until parcel.readInt()).forEach{
                        add(parcel.readInt())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SpecialMarketingResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialMarketingResult> = Creator()
    }
}
