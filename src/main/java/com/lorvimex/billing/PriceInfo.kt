package com.lorvimex.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface PriceInfo {
    fun theProductsList(skulist: MutableList<ProductDetails>)

    fun theSKUList(skulist: MutableList<SkuDetails>)
    fun ThePurchaseInfo(sku : String, price: String)
}
