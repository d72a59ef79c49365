/*
 * Hand-written Parcelable for a column author and its list of items; the nested models write
 * themselves one after another into a single parcel.
 */
package com.galmebex.econdailyplus.profile.model

import android.os.Parcel
import android.os.Parcelable

data class Author(
    val column_author: Column_author = Column_author(),
    val author_item: List<com.galmebex.econdailyplus.profile.model.AuthorItem> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        column_author.writeToParcel(dest, flags)
        // The size prefix tells createFromParcel how many AuthorItem records follow; the read
        // order must mirror this write order exactly.
        dest.writeInt(author_item.size)
        author_item.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            // Reads in the order writeToParcel wrote: author header, then the count, then that
            // many items. For example, a count of 2 reads two AuthorItem records.
            val auth = Column_author.CREATOR.createFromParcel(parcel)
            val list = mutableListOf<AuthorItem>()
            val size = parcel.readInt()
            for (i in 0 until size){
                list.add(AuthorItem.CREATOR.createFromParcel(parcel))
            }
            return Author(auth, list)
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }

    }

}
