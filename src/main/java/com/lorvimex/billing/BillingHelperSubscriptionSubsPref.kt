/*
 * Wraps the Play Billing client for one subscription product, with the product id given at
 * construction. Construction registers the id and starts the connection. When setup succeeds, the
 * product details are fetched, and the price goes to the PriceInfo callback. Existing
 * subscriptions are then checked, and ownership is written to Prefs.subscriptionPurchase.
 * purchaseProduct launches the purchase flow only after the details query has filled
 * mSkuDetailsList. Results come back through onPurchasesUpdated, and acknowledgment outcomes
 * through onAcknowledgePurchaseResponse. endConnection releases the client.
 */
package com.lorvimex.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.lorvimex.R
import com.lorvimex.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * The instance listens to its own client for both purchase updates and acknowledgment results, so
 * every purchase flow and every acknowledgment started here reports back to this class.
 */
class BillingHelperSubscriptionSubsPref (
    mContext: Context?,
    activity: Activity,
    sku: String ,
    priceIno: PriceInfo
): PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener {
//Billing client
private var mBillingClient: BillingClient? = null
//Product List to query
private val mSkuList: MutableList<String> = ArrayList()
//SKU Details List
private var mSkuDetailsList: List<SkuDetails> = ArrayList()
// app context
private var context: Context? = null

private var theactivity: Activity

private val mContext: Context?

private val prefs: Prefs

private var mLastPurchaseClickTime: Long = 0

private var skuname: String

private var getthePriceInfo: PriceInfo

private var res: Resources


/**
 * Context is dereferenced with !! for Prefs and resources, so a null context throws during
 * construction. initBilling runs last because it needs skuname, prefs and res to be assigned
 * already.
 */
init {

    this.mContext = mContext
    context = mContext
    this.theactivity=activity
    this.prefs = Prefs(context!!)
    this.skuname =sku
    this.res = context!!.resources
    this.getthePriceInfo = priceIno

    initBilling()

}
    /**
     * The product id is added before connecting, so the details query started from the setup
     * callback has an id to ask for.
     */
    fun initBilling() {

        //Add SKU Productid to SKU list
        mSkuList.add(skuname)

        //Setup the Billingclient
        setupBillingClient()
        //Apply the toggle state
        applyUpgrades()

    }

    /**
     * Connecting is asynchronous. Products and owned subscriptions are queried only when setup
     * reports OK. Any other code leaves mSkuDetailsList empty and the preference unchanged.
     */
    private fun setupBillingClient() {
        //Instantiate
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()

        //BillingclientStart
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener  {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()

                    }

                }


                // Only logs and does not reconnect, so the stored details and the subscription
                // flag stay as they were last set.
                override fun onBillingServiceDisconnected() {
                    Log.e("Sudokuunlimited", "onBillingServiceDisconnected")
                }
            })
        }
    }

    /**
     * The response code is not checked here; checkPurchase receives whatever list the query
     * returns.
     */
    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS, { billingResult, purchases ->
                checkPurchase(billingResult, purchases)
            })
        }
    }

    /**
     * The flag is reset to false first, so it ends true only if some acknowledged purchase, or one
     * acknowledged in this pass, lists skuname. An empty list leaves it false. For example, a
     * single unacknowledged PURCHASED entry for skuname triggers an acknowledge request, and
     * applyPurchase sets the flag to true at once.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {

        prefs.subscriptionPurchase = false

        if (!list.isEmpty()) {
            for(i in list ) {


                // Acknowledged purchases count whatever their purchaseState is.
                if (i.isAcknowledged) {
                    for (s in i.skus) {
                        Log.e("Sudokuunlimited", s)
                        if (s == skuname) {
                            Log.e("Sudokuunlimited", " Product is subscribed")
                            prefs.subscriptionPurchase = true
                        }
                    }
                }

                // This second pass handles purchased entries not yet acknowledged. Entitlement is
                // granted right away, before onAcknowledgePurchaseResponse reports the outcome.
                if (i.purchaseState == Purchase.PurchaseState.PURCHASED) {

                    val skusList = i.skus
                    for (s in skusList) {
                        Log.e("Sudokuunlimited", s)
                        if (s == skuname) {
                           Log.e("Sudokuunlimited", " Product purchasequery is purchased")

                            //If item is purchased and not acknowledged
                            if (!i.isAcknowledged) {

                                Log.e("Sudokuunlimited", " Product purchasequery is purchased but not acknowledged")
                                //Acknowledge purchase and grant entitlement to the user

                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(i.purchaseToken)
                                    .build()
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                //Give user privilege
                                applyPurchase(i)
                            }
                        }
                    }

                }
            }




            prefs.subscriptionPurchase


        }




    }

    /**
     * This is the same acknowledge-and-grant pass as in checkPurchase. It never resets the flag,
     * so it can only switch entitlement on, and purchases that are already acknowledged are left
     * alone.
     */
    fun acknowledgeUnacknowledgedPurchases( ) {

        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS, { billingResult, purchases ->


                //check all purchases and grant user rights
                if (!purchases.isEmpty()) {
                    for(i in purchases ) {

                        if (i.purchaseState == Purchase.PurchaseState.PURCHASED) {

                            val skusList = i.skus
                            for (s in skusList) {
                                Log.e("Sudokuunlimited", s)
                                if (s == skuname) {
                                    Log.e("Sudokuunlimited", " Product purchasequery is purchased")

                                    //If item is purchased and not acknowledged
                                    if (!i.isAcknowledged) {

                                        Log.e("Sudokuunlimited", " Product purchasequery is purchased but not acknowledged")
                                        //Acknowledge purchase and grant entitlement to the user

                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(i.purchaseToken)
                                            .build()
                                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                        //Give user privilege
                                        applyPurchase(i)
                                    }
                                }
                            }

                        }
                    }

                }
            })
        }
    }

    /**
     * The details are requested for mSkuList. The price is reported only for entries equal to the
     * product_id_subscribe string resource, which is compared independently of skuname.
     */
    private fun getAvailableProducts() {

        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS) // BillingClient.SkuType.SUBS or BillingClient.SkuType.INAPP
                .build()
            mBillingClient!!.querySkuDetailsAsync(
                params) {
                billingResult, skuDetailsList ->
                // Process the result.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The list is stored before the emptiness check, so purchaseProduct searches
                    // exactly what the query returned.
                    mSkuDetailsList = skuDetailsList!!
                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        for (skuDetails in skuDetailsList) {

                            val sku = skuDetails.sku
                            var price = skuDetails.price
                            if (res.getString(R.string.product_id_subscribe) == sku) {
                                Log.e("Sudokuunlimited", " The price is " + price)
                                // An exception thrown by the PriceInfo callback is printed, and
                                // the loop continues with the next entry.
                                try {
                                    getthePriceInfo.ThePurchaseInfo(sku, price)

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                        Log.e("Sudokuunlimited", " SKU Detailist is not emptry")
                    }
                }
            }
        }
    }

    /**
     * This is called for the results of launchBillingFlow. Any non-OK code, user cancellation
     * included, or a null list shows the problem toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {

        Log.e("Sudokuunlimited", " onPurchasesUpdated Called")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            // Handle other error codes
            Toasty.error(context!!,res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()

        }
    }



    /**
     * Unlike checkPurchase, the skus are not compared before acknowledging. The preference is
     * still set only when the purchase lists skuname. A pending purchase is only logged, so
     * entitlement waits for a later update or query.
     */
    private fun handlePurchase(purchase: Purchase) {


        Log.e("Sudokuunlimited", " Handle purchase called")

         if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Sudokuunlimited", " The subscription purchased ")
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {

                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            // Grant entitlement to the user.
            applyPurchase(purchase)

        }
        //If the purchase is pending.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Log.e("Sudokuunlimited", " The subscription is pending / purchase not compleated")
        }


    }

    /**
     * This receives acknowledgments from the queries and from new purchases alike. The success
     * message therefore also appears when a query acknowledges an existing subscription. Non-OK
     * results are silent.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {

        if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!,res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()

        }
    }


    /**
     * This only sets the flag to true when skuname is listed and never clears it. Clearing happens
     * only through the reset in checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {

        for (s in purchase.skus) {
            Log.e("Sudokuunlimited", s)
            if (s == skuname) {
                prefs.subscriptionPurchase = true
            }
        }

        prefs.subscriptionPurchase


    }

    /**
     * It re-checks only through the acknowledge-and-grant pass and does not reset the flag the way
     * queryPurchaseList does.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }


    /**
     * Does nothing if no client was built.
     */
    fun endConnection() {

        if (mBillingClient != null) mBillingClient!!.endConnection()


    }

    /**
     * The flow can start only after getAvailableProducts has stored details. Before that, or after
     * a failed query, it only logs. The first entry whose sku matches launches the flow, and the
     * result arrives in onPurchasesUpdated. A sku with no match does nothing.
     */
    fun purchaseProduct(sku: String) {

        if (!mSkuDetailsList.isEmpty()) {

            for(i in mSkuDetailsList ) {
                Log.e("Sudokuunlimited", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == i.sku) {
                    Log.e("Sudokuunlimited", " SKU found")
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(i)
                        .build()
                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)

                    break
                }
            }

        } else{
            Log.e("Sudokuunlimited", " Purchasebutton skudetails is empty")

        }

    }

    private fun applyUpgrades() {
    }


}
