/*
 * Carries a list of On entries across a Parcel with hand-written Parcelable code. writeToParcel
 * puts the list size first, then each On's six strings. The Creator reads the size and rebuilds
 * each entry through On.CREATOR. A Parcel holds no field names, so each reader must consume values
 * in exactly the order its writer produced them.
 */
package com.galmebex.econdailyplus.result

import android.os.Parcel
import android.os.Parcelable

data class MorningMusicResult(
    var on: List<On>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size followed by each item, without per-item null markers
        dest.writeInt(on.size)
        // Items go out in list order, so index i of the rebuilt list matches index i here; an
        // empty list writes only the 0 size.
        for (item in on) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class On(
        var art_url: String,
        var desc: String,
        var duration: String,
        var title: String,
        var id: String,
        var date: String
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The order art_url, desc, duration, title, id, date must match the Creator's argument
            // order; swapping two writes would silently swap those fields on read.
            dest.writeString(art_url)
            dest.writeString(desc)
            dest.writeString(duration)
            dest.writeString(title)
            dest.writeString(id)
            dest.writeString(date)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<On> {
            override fun createFromParcel(parcel: Parcel): On {
                // Each readString is forced with !!, so a null string in the parcel throws
                // NullPointerException instead of building an On.
                return On(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<On?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<On> = On.Creator()
        }
    }

    class Creator : Parcelable.Creator<MorningMusicResult> {
        override fun createFromParcel(parcel: Parcel): MorningMusicResult {
            val size = parcel.readInt()
            val list = ArrayList<On>(size)
            // For size 0 the loop does not run and an empty list is returned; each pass consumes
            // exactly six strings.
            for (i in 0 until size) {
                list.add(On.CREATOR.createFromParcel(parcel))
            }
            return MorningMusicResult(list)
        }

        override fun newArray(size: Int): Array<MorningMusicResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MorningMusicResult> = MorningMusicResult.Creator()
    }
}
