/*
 * Bundles a list of Product records and a list of SalesInfo records and makes the whole tree
 * Parcelable by hand. Writing walks the two outer lists; each Product writes its own fields, then
 * its optional Gift and ProductGroup lists, each through the nested type's writeToParcel. Reading
 * follows the same path through the nested CREATOR companions. The parcel carries no field names
 * or tags, so every createFromParcel must read exactly the sequence of types its writeToParcel
 * emits. Adding, removing or reordering a field on one side only shifts every later read.
 */
package com.galmebex.econdailyplus.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Top-level result. Both lists are non-null, but either may be empty. An empty list is written as
 * a count of 0 and read back as an empty ArrayList.
 */
data class ServerIABDataResult(
    val products:List<Product>,
    val salesInfo: List<SalesInfo>
) :Parcelable{
    /**
     * The companion is named CREATOR, so nested calls such as Product.createFromParcel reach it
     * directly through the type name.
     */
    companion object CREATOR : Parcelable.Creator<ServerIABDataResult> {
        override fun createFromParcel(parcel: Parcel): ServerIABDataResult {
            // Reads a count, then that many Product records, then a second count and that many
            // SalesInfo records. This mirrors writeToParcel, so the product count is always
            // consumed first.
            return ServerIABDataResult(
                ArrayList<Product>().apply {
                    repeat(parcel.readInt()){
                        this.add(Product.createFromParcel(parcel))
                    }
                },
                ArrayList<SalesInfo>().apply {
                    repeat(parcel.readInt()){
                        this.add(SalesInfo.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Fixed-size array of nulls, as the Parcelable.Creator contract asks.
         */
        override fun newArray(size: Int): Array<ServerIABDataResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two products and one sales entry write the int 2, two Product records, the int 1,
     * then one SalesInfo record.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(products.size)
        products.forEach { data->
            data.writeToParcel(dest,flags)
        }
        dest.writeInt(salesInfo.size)
        salesInfo.forEach { data->
            data.writeToParcel(dest,flags)
        }
    }

    /**
     * Flat record: one int followed by four non-null strings, with no nested data.
     */
    data class SalesInfo(
        val buy_mode:Int,
        val nav_name:String,
        val banner:String,
        val banner_url:String,
        val info:String
    ):Parcelable{
        companion object CREATOR : Parcelable.Creator<SalesInfo> {
            /**
             * Each string is read with !!, so a null string at one of these positions throws
             * instead of producing a SalesInfo.
             */
            override fun createFromParcel(parcel: Parcel): SalesInfo {
                return SalesInfo(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SalesInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order of writes is int, then the strings in constructor order. It must match the reads
         * in createFromParcel one for one.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(buy_mode)
            dest.writeString(nav_name)
            dest.writeString(banner)
            dest.writeString(banner_url)
            dest.writeString(info)
        }
    }

    /**
     * Widest record in the tree. Several price and text fields are var, so they can be changed
     * after creation. Nullable Ints and the two nullable lists carry a presence flag in the
     * parcel. Nullable Strings rely on Parcel's own null handling.
     */
    data class Product(
        val store_id:String,
        val product_id:Int,
        val product_name:String,
        val product_onlinetime:String,
        val product_offlinetime:String,
        var product_discountprice:Float,
        var product_originalprice:Float,
        var product_discountprice_twd:Int?,
        var product_originalprice_twd:Int?,
        val product_orderunit:Int,
        val product_buy_mode:Int,
        val product_total_value:Int,
        val project_desc:String,
        val project_id:Int,
        val project_weight:Int,
        val gift:List<Gift>?,
        val project_filename:String?,
        val project_button_enable:Int?,
        val product_type:Int?,
        var product_price_unit:String?,
        var product_group:Int?,
        val product_group_name:String?,
        var product_discount_mark:String?,
        var product_discount_percentage:String?,
        var product_price_text_first:String?,
        var product_price_text_end:String?,
        var product_price_text:String?,
        var product_type_desc:String?,
        val product_average_price:String?,
        val product_trial:Int,
        val product_trial_text:String?,
        var product_group_list:MutableList<ProductGroup>?
    ):Parcelable{
        companion object CREATOR : Parcelable.Creator<Product> {
            /**
             * Non-null strings are read with !!. Nullable strings are read plainly, so a written
             * null comes back as null. Each nullable Int reads its flag first and reads the value
             * only when the flag is non-zero. Example: a stored 1 then 7 gives 7, while a stored 0
             * gives null and consumes nothing more.
             */
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    if(parcel.readInt()==0) null else ArrayList<Gift>().apply {
                        // Reached only when the gift flag was non-zero. The next int is the
                        // element count, followed by that many Gift records.
                        repeat(parcel.readInt()){
                            this.add(Gift.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    if(parcel.readInt()==0) null else ArrayList<ProductGroup>().apply {
                        // Same scheme for the group list: the flag was non-zero, so a count
                        // follows, then that many ProductGroup records.
                        repeat(parcel.readInt()){
                            this.add(ProductGroup.createFromParcel(parcel))
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here defines the layout that createFromParcel reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(store_id)
            dest.writeInt(product_id)
            dest.writeString(product_name)
            dest.writeString(product_onlinetime)
            dest.writeString(product_offlinetime)
            dest.writeFloat(product_discountprice)
            dest.writeFloat(product_originalprice)
            // nullable values are preceded by a presence flag (0 = null, 1 = value follows)
            if(product_discountprice_twd==null) dest.writeInt(0) else product_discountprice_twd?.run { dest.writeInt(1); dest.writeInt(this) }
            if(product_originalprice_twd==null) dest.writeInt(0) else product_originalprice_twd?.run { dest.writeInt(1); dest.writeInt(this) }
            dest.writeInt(product_orderunit)
            dest.writeInt(product_buy_mode)
            dest.writeInt(product_total_value)
            dest.writeString(project_desc)
            dest.writeInt(project_id)
            dest.writeInt(project_weight)
            // A null gift list writes a single 0. A present list writes 1, its size, then each
            // Gift. So an empty list (1, 0) stays distinct from null (0) after a round trip. Since
            // gift is a val, it smart-casts and needs no !!.
            if(gift==null) {
                dest.writeInt(0)
            }else{
                dest.writeInt(1)
                dest.writeInt(gift.size)
                gift.forEach { data->
                    data.writeToParcel(dest,flags)
                }
            }
            // Nullable strings get no extra flag, because writeString accepts null and readString
            // returns it.
            dest.writeString(project_filename)
            // In Product these two Ints are nullable and flagged. In ProductGroup the same-named
            // fields are plain ints, so the two layouts are not interchangeable.
            if(project_button_enable==null) dest.writeInt(0) else project_button_enable?.run { dest.writeInt(1); dest.writeInt(this) }
            if(product_type==null) dest.writeInt(0) else product_type?.run { dest.writeInt(1); dest.writeInt(this) }
            dest.writeString(product_price_unit)
            if(product_group==null) dest.writeInt(0) else product_group?.run { dest.writeInt(1); dest.writeInt(this) }
            dest.writeString(product_group_name)
            dest.writeString(product_discount_mark)
            dest.writeString(product_discount_percentage)
            dest.writeString(product_price_text_first)
            dest.writeString(product_price_text_end)
            dest.writeString(product_price_text)
            dest.writeString(product_type_desc)
            dest.writeString(product_average_price)
            // Non-null Int, written without a flag. It is read back by a bare readInt.
            dest.writeInt(product_trial)
            dest.writeString(product_trial_text)
            // product_group_list is a var, so Kotlin will not smart-cast it after the null check.
            // That is why it is re-read with !! below.
            if(product_group_list==null){
                dest.writeInt(0)
            }else{
                dest.writeInt(1)
                dest.writeInt(product_group_list!!.size)
                product_group_list!!.forEach { data->
                    data.writeToParcel(dest,flags)
                }
            }
        }

        /**
         * Flat record of ints and non-null strings. max_number and weight are strings here, not
         * numbers.
         */
        data class Gift(
            val gift_id:Int,
            val gift_name:String,
            val gift_desc:String,
            val gift_url:String,
            val gift_cost:Int,
            val max_number:String,
            val weight:String,
            val presenter:String,
            val location:String,
            val question_url:String,
            val action_time:String
        ):Parcelable{
            companion object CREATOR : Parcelable.Creator<Gift> {
                /**
                 * Reads an int, four strings, an int, then six strings, each string with !!. This
                 * matches writeToParcel below.
                 */
                override fun createFromParcel(parcel: Parcel): Gift {
                    return Gift(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Gift?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
              return 0
            }

            /**
             * Write order must stay aligned with the read order in createFromParcel above.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(gift_id)
                dest.writeString(gift_name)
                dest.writeString(gift_desc)
                dest.writeString(gift_url)
                dest.writeInt(gift_cost)
                dest.writeString(max_number)
                dest.writeString(weight)
                dest.writeString(presenter)
                dest.writeString(location)
                dest.writeString(question_url)
                dest.writeString(action_time)
            }
        }

        /**
         * Holds a subset of Product's fields and has no nested lists. Unlike Product,
         * project_button_enable and product_type are non-null ints and are written without a
         * presence flag.
         */
        data class ProductGroup(
            val store_id:String,
            val product_id:Int,
            val product_name:String,
            val product_onlinetime:String,
            val product_offlinetime:String,
            val product_discountprice:Float,
            val product_originalprice:Float,
            var product_discountprice_twd:Int?,
            var product_originalprice_twd:Int?,
            val product_orderunit:Int,
            val project_button_enable:Int,
            val product_type:Int,
            var product_price_unit:String?,
            val product_discount_percentage:String?,
            val product_price_text_first:String?,
            val product_price_text_end:String?,
            val product_price_text:String?,
            val product_type_desc:String?,
            val product_average_price:String?,
            val product_trial:Int,
            val product_trial_text:String?
        ):Parcelable{
            companion object CREATOR : Parcelable.Creator<ProductGroup> {
                /**
                 * Only the two price Ints use the flag-then-value read. The nullable strings are
                 * read directly, and product_trial is a bare int.
                 */
                override fun createFromParcel(parcel: Parcel): ProductGroup {
                    return ProductGroup(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readFloat(),
                        parcel.readFloat(),
                        if(parcel.readInt()==0) null else parcel.readInt(),
                        if(parcel.readInt()==0) null else parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ProductGroup?> {
                    return arrayOfNulls(size)
                }
            }
            override fun describeContents(): Int {
                return 0
            }
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(store_id)
                dest.writeInt(product_id)
                dest.writeString(product_name)
                dest.writeString(product_onlinetime)
                dest.writeString(product_offlinetime)
                dest.writeFloat(product_discountprice)
                dest.writeFloat(product_originalprice)
                // These twd fields are var, so they cannot smart-cast after the null check. The
                // value is taken with !! inside the else branch, where it was just seen to be
                // non-null.
                if(product_discountprice_twd==null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(product_discountprice_twd!!) }
                if(product_originalprice_twd==null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(product_originalprice_twd!!) }
                dest.writeInt(product_orderunit)
                // Written as plain ints with no flag, matching the two bare readInt calls in
                // createFromParcel.
                dest.writeInt(project_button_enable)
                dest.writeInt(product_type)
                dest.writeString(product_price_unit)
                dest.writeString(product_discount_percentage)
                dest.writeString(product_price_text_first)
                dest.writeString(product_price_text_end)
                dest.writeString(product_price_text)
                dest.writeString(product_type_desc)
                dest.writeString(product_average_price)
                // Last int before the final nullable string. A reader that skips it would misread
                // product_trial_text.
                dest.writeInt(product_trial)
                dest.writeString(product_trial_text)
            }
        }
    }
}
