/*
 * Describes a promotion configuration whose fields all have defaults, and makes it Parcelable.
 * writeToParcel writes two ints and six strings in declaration order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 促銷配置
 */
data class PromoteConfig(

    val info_id: Int = 0,

    val banner_url: String = "",

    val adid: Int = 0,

    val status: String = "",

    val event_title: String = "",

    val event_info: String = "",

    val product_activetime: String = "",

    val product_desc: String = ""

) : Parcelable {
    /**
     * Every string read uses !!, so a parcel carrying a null string makes construction throw. The
     * properties are non-null, so writeToParcel never writes one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(info_id)
        parcel.writeString(banner_url)
        parcel.writeInt(adid)
        parcel.writeString(status)
        parcel.writeString(event_title)
        parcel.writeString(event_info)
        parcel.writeString(product_activetime)
        parcel.writeString(product_desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoteConfig> {
            override fun createFromParcel(parcel: Parcel): PromoteConfig {
                return PromoteConfig(parcel)
            }

            override fun newArray(size: Int): Array<PromoteConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
