/*
 * Holds a list of products plus banner text and its URL, and flattens all of it into an Android
 * Parcel and rebuilds it from one. The outer writeToParcel writes a product count, then each
 * Product in turn, then the two banner strings. The outer Creator reads them back in that same
 * order and hands each product to Product.CREATOR. Every write and read sequence must stay in
 * step, or later fields are read from the wrong position.
 */
package com.galmebex.econdailyplus.result

import android.os.Parcel
import android.os.Parcelable

data class SchoolDataResult (
    val list: List<Product>,
    val banner : String,
    val banner_url: String
):Parcelable {

    /**
     * Writes three ints and five strings; Product.Creator reads the same eight values in the same
     * order.
     */
    data class Product (val project_id: Int, val project_name: String, val project_desc: String, val project_filename: String, val product_onlinetime: String, val product_offlinetime: String, val product_id: Int, val product_subCat_id: Int):
        Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(project_id)
            dest.writeString(project_name)
            dest.writeString(project_desc)
            dest.writeString(project_filename)
            dest.writeString(product_onlinetime)
            dest.writeString(product_offlinetime)
            dest.writeInt(product_id)
            dest.writeInt(product_subCat_id)
        }

        class Creator : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * The JvmField annotation makes CREATOR a static Java field, which is where Android
             * looks for a Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Product> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so reading knows how many products follow: two products give the
        // int 2, then sixteen values, then the two banner strings.
        dest.writeInt(list.size)
        list.forEach{
            it.writeToParcel(dest, flags)
        }
        dest.writeString(banner)
        dest.writeString(banner_url)
    }

    class Creator : Parcelable.Creator<SchoolDataResult> {
        override fun createFromParcel(parcel: Parcel): SchoolDataResult {
            val list = arrayListOf<Product>()
            val size = parcel.readInt()
            (0 until size).forEach { _ ->
                list.add(Product.CREATOR.createFromParcel(parcel))
            }
            return SchoolDataResult(
                list,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SchoolDataResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolDataResult> = Creator()
    }
}
