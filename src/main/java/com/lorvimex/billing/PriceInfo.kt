/*
 * Callback set like ConsumeInfo, with nullable parameters and no success callback;
 * ConsumablePurchaseHelper does not use it.
 */
package com.lorvimex.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface PriceInfo {
    fun theProductsList(skulist: List<ProductDetails>?)

    fun theSKUList(skulist: List<SkuDetails>?)
    fun ThePurchaseInfo(sku : String?, price: String?)
}
