/*
 * Copies the fields of a ServerIABDataResult.Product into a new Product.ProductGroup, one for one,
 * through a companion function that needs no instance.
 */
package com.galmebex.econdailyplus.api.model

class ServerIABDataResultGroup {
    companion object {
        /**
         * The arguments are positional, so their order alone maps each Product field to a
         * ProductGroup parameter. The !! on project_button_enable and product_type throws a
         * NullPointerException when either is null.
         */
        fun setProductGroupData(it: ServerIABDataResult.Product): ServerIABDataResult.Product.ProductGroup =
            ServerIABDataResult.Product.ProductGroup(
                it.store_id,
                it.product_id,
                it.product_name,
                it.product_onlinetime,
                it.product_offlinetime,
                it.product_discountprice,
                it.product_originalprice,
                it.product_discountprice_twd,
                it.product_originalprice_twd,
                it.product_orderunit,
                it.project_button_enable!!,
                it.product_type!!,
                it.product_price_unit,
                it.product_discount_percentage,
                it.product_price_text_first,
                it.product_price_text_end,
                it.product_price_text,
                it.product_type_desc,
                it.product_average_price,
                it.product_trial,
                it.product_trial_text
            )
    }
}
