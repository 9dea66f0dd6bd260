/*
 * Callbacks the host context implements; the helper calls theProductsList with fetched details and
 * getSuccess(true) after consuming.
 */
package com.lorvimex.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface ConsumeInfo {
    fun theProductsList(skulist: MutableList<ProductDetails>)

    fun theSKUList(skulist: MutableList<SkuDetails>)
    fun  getSuccess(isSuccess : Boolean)
    fun ThePurchaseInfo(sku : String, price: String)
}
