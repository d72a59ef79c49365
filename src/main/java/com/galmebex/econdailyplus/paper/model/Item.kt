/*
 * Parcelable item bundling four optional parts: entity, info, paper and photoList. Each part is
 * written as a 1/0 presence flag followed, when 1, by the part's own parcel data, and
 * createFromParcel reads flag and part in the same sequence. CategoryX nests these items and
 * Category nests a CategoryX, so one Category parcel carries the whole tree.
 */
package com.galmebex.econdailyplus.paper.model

import android.os.Parcel
import android.os.Parcelable

data class Item(
    var entity: Entity?,
    var info: Info?,
    var paper: Paper?,
    var photoList: PhotoList?
) : Parcelable {

    /**
     * The order is entity, info, paper, photoList. For an Item with only paper set, the parcel
     * holds 0, 0, 1, paper data, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        entity?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        info?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        paper?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        photoList?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            // Named arguments are evaluated in source order, so each flag is read just before its
            // part.
            return Item(
                    entity = if (parcel.readInt() == 0) null else Entity.CREATOR.createFromParcel(parcel),
                    info = if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel),
                    paper = if (parcel.readInt() == 0) null else Paper.CREATOR.createFromParcel(parcel),
                    photoList = if (parcel.readInt() != 0) PhotoList.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
