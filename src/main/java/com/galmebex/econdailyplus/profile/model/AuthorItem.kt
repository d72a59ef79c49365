/*
 * Parcelable item grouping country, entity, info and photos, flattened by writing each nested
 * model in turn and then a count-prefixed photo list.
 */
package com.galmebex.econdailyplus.profile.model

import android.os.Parcel
import android.os.Parcelable

data class AuthorItem(
    val country: Country = Country(),
    val entity: Entity = Entity(),
    val info: Info = Info(),
    val photoList: List<Photo> = emptyList()
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence country, entity, info, size, photos is the parcel layout. createFromParcel
     * reads the same sequence, so reordering either side corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        country.writeToParcel(dest, flags)
        entity.writeToParcel(dest, flags)
        info.writeToParcel(dest, flags)
        dest.writeInt(photoList.size)
        photoList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AuthorItem> {
        override fun createFromParcel(parcel: Parcel): AuthorItem {
            val country = Country.CREATOR.createFromParcel(parcel)
            val entity = Entity.CREATOR.createFromParcel(parcel)
            val info = Info.CREATOR.createFromParcel(parcel)
            val photoList = mutableListOf<Photo>()
            // The count read here drives the loop: 3 reads three Photo records, and 0 leaves the
            // list empty.
            val size = parcel.readInt()
            for (i in 0 until size){
                photoList.add(Photo.CREATOR.createFromParcel(parcel))
            }
            return AuthorItem(country, entity, info, photoList)
        }

        override fun newArray(size: Int): Array<AuthorItem?> {
            return arrayOfNulls(size)
        }

    }
}
