/*
 * Defines a validation response made of three nested Parcelable data classes: SNvalidation holds a
 * Payload, which holds an SKUData. Each class writes its fields to a Parcel in declaration order
 * and reads them back in the same order in its Parcel constructor. Each nullable Int or Boolean is
 * written as a presence flag: 1 followed by the value, or 0 with nothing after it. A nested object
 * is written inline after its flag by calling its writeToParcel directly. It is read back with its
 * CREATOR.createFromParcel, so the reading and writing code of every level must stay in step.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults apply only when a caller leaves an argument out. The Parcel constructor passes every
 * argument, so values read from a parcel, including null, replace the defaults.
 */
data class SNvalidation(
    val result: String? = "",
    val description: String? = "",
    val payload: Payload?,
    val infoCode: Int? = 0
) : Parcelable {
    data class Payload(
        val description: String? = "",
        val statusCode: Int? = 0,
        val SKU: SKUData?
    ) : Parcelable {
        data class SKUData(
            val projectId: String? = "",
            val messageField: String? = "",
            val endTimeStemp: String? = "",
            val SNsource: String? = "",
            val SNType: String? = "",
            val apppleStoreProjectName: String? = "",
            val remark: String? = "",
            val active: Boolean? = false,
            val amount: Int? = 0,
            val createTimeStemp: String? = "",
            val startTimeStemp: String? = "",
            val passwordString: String? = "",
            val SKU: String? = ""
        ) : Parcelable {
            /**
             * Kotlin evaluates these arguments left to right, so the reads happen in the same
             * order as writeToParcel: seven strings, the flagged active and amount, then four
             * strings. Each let reads the flag first and reads a value only when the flag is
             * non-zero.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if(it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(projectId)
                parcel.writeString(messageField)
                parcel.writeString(endTimeStemp)
                parcel.writeString(SNsource)
                parcel.writeString(SNType)
                parcel.writeString(apppleStoreProjectName)
                parcel.writeString(remark)
                // Boolean active is stored as two ints: true writes 1,1, false writes 1,0, and
                // null writes only 0.
                if(active != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(if (active) 1 else 0)
                }else parcel.writeInt(0)
                // For example, amount = 5 writes 1,5, while a null amount writes a single 0 and
                // the reader consumes just that one int.
                if(amount != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(amount)
                }else parcel.writeInt(0)
                parcel.writeString(createTimeStemp)
                parcel.writeString(startTimeStemp)
                parcel.writeString(passwordString)
                parcel.writeString(SKU)

            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The companion object is named CREATOR, so Android's Parcelable machinery finds it
             * under that name when it rebuilds SKUData objects.
             */
            companion object CREATOR : Parcelable.Creator<SKUData> {
                override fun createFromParcel(parcel: Parcel): SKUData {
                    return SKUData(parcel)
                }

                override fun newArray(size: Int): Array<SKUData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The SKU is read straight from the same parcel with SKUData.createFromParcel, without a
         * class name. This only works because writeToParcel below writes it inline in the same
         * way.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { if(it == 0) null else parcel.readInt() },
            parcel.readInt().let { if(it == 0) null else SKUData.createFromParcel(parcel) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            if(statusCode != null) {
                parcel.writeInt(1)
                parcel.writeInt(statusCode)
            }else parcel.writeInt(0)
            // Writing SKU inline means its bytes sit directly after the flag, and the reader must
            // consume exactly that many bytes before any later field.
            if(SKU != null) {
                parcel.writeInt(1)
                SKU.writeToParcel(parcel, flags)
            }else parcel.writeInt(0)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload's bytes lie between description and infoCode, so Payload and SKUData must read
     * exactly what they wrote, or infoCode is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else Payload.createFromParcel(parcel) },
        parcel.readInt().let { if(it == 0) null else parcel.readInt() }
    )

    /**
     * The write order result, description, payload, infoCode is the contract the constructor above
     * depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(description)
        if(payload != null){
            parcel.writeInt(1)
            payload.writeToParcel(parcel, flags)
        }else parcel.writeInt(0)
        if(infoCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(infoCode)
        }else parcel.writeInt(0)

    }

    /**
     * Returns 0 because none of these fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SNvalidation> {
        override fun createFromParcel(parcel: Parcel): SNvalidation {
            return SNvalidation(parcel)
        }

        override fun newArray(size: Int): Array<SNvalidation?> {
            return arrayOfNulls(size)
        }
    }
}
