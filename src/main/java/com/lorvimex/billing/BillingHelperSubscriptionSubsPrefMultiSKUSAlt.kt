/*
 * Connects to the Play Billing service and tracks whether the user holds any of four subscription
 * products, storing the answer as a boolean in Prefs. The constructor calls initBilling, which
 * fills the product id list and starts the connection. Once setup succeeds, two asynchronous
 * queries run: one loads product details for the PriceInfo object and for later purchases, and the
 * other checks existing purchases. A purchase started with purchaseProduct reports back through
 * onPurchasesUpdated, which acknowledges the purchase and sets the stored flag.
 */
package com.lorvimex.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log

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
import com.android.billingclient.api.SkuDetailsResponseListener
import com.lorvimex.R
import com.lorvimex.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null, because the init block dereferences it with !! to build Prefs and
 * Resources.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUSAlt(
    mContext: Context?,
    activity: Activity,
    priceIno: PriceInfo
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    SkuDetailsResponseListener {
    private val mContext: Context?
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * Holds exactly four ids after initBilling; every ownership check compares against indices 0
     * to 3, so fewer entries would throw IndexOutOfBoundsException.
     */
    private val mSkuList = ArrayList<String>()
    /**
     * Stays empty until onSkuDetailsResponse returns OK, and purchaseProduct only logs while it is
     * empty.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var context: Context? = null
    private var theactivity: Activity? = null
    private val prefs: Prefs
    private lateinit var res: Resources
    private var getthePriceInfo: PriceInfo

    /**
     * The ids must be added before setupBillingClient, because the details query started after
     * connection reads mSkuList. A second call would append four more ids and build a second
     * client.
     */
    fun initBilling() {
        mSkuList.add(res.getString(R.string.product_id_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        mSkuList.add(res.getString(R.string.product_id_subscribe))
        setupBillingClient()

        applyUpgrades()
    }

    private fun setupBillingClient() {
        // setListener(this) sends results of launchBillingFlow to onPurchasesUpdated in this
        // class.
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases()
            .setListener(this).build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Both queries run only on an OK setup. A failed setup or a disconnect is just
                    // logged and never retried here, so product details and the flag keep their
                    // old values.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("Sudokuunlimited", "onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS
            ) { billingResult, list ->
                checkPurchase(
                    billingResult,
                    list
                )
            }
        }
    }

    /**
     * Used as the callback of queryPurchaseList to rebuild the subscription flag from the
     * purchases that currently exist.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        // The flag is cleared first so that a subscription missing from the list stops counting.
        // For example, an empty list leaves it false, and one acknowledged monthly purchase sets
        // it back to true.
        prefs.setSubscriptionPurchase(false)
        if (!list.isEmpty()) {
            for (purchase: Purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("Sudokuunlimited", s)
                        if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3]) {
                            Log.e("Sudokuunlimited", " Product is subscribed and setting purchase to true ")
                            prefs.setSubscriptionPurchase(true)
                        }
                    }
                }
                // A purchase that is PURCHASED but not yet acknowledged is acknowledged here and
                // counted through applyPurchase, so it sets the flag even though the acknowledged
                // check above skipped it.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (s in purchase.skus) {
                        Log.e("Sudokuunlimited", s)
                        if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3]) {
                            Log.e("Sudokuunlimited", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e("Sudokuunlimited", " Product purchasequery is purchased but not acknowledged")
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken).build()
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                applyPurchase(purchase)
                            }
                        }
                    }
                }
            }
            prefs.getSubscriptionPurchase()
        }
    }

    /**
     * Repeats the acknowledge half of checkPurchase but never clears the flag, so it can only turn
     * access on.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS
            ) { billingResult, list ->
                if (!list.isEmpty()) {
                    for (purchase: Purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            for (s in purchase.skus) {
                                Log.e("Sudokuunlimited", s)
                                if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3]) {
                                    Log.e("Sudokuunlimited", " Product purchasequery is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e("Sudokuunlimited", " Product purchasequery is purchased but not acknowledged")
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken).build()
                                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                        applyPurchase(purchase)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetails: MutableList<SkuDetails>?
    ) {
        Log.e("Sudokuunlimited", "SKU Details Response called ")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // On an OK response the list is assumed non-null; the same list goes to the PriceInfo
            // object.
            mSkuDetailsList = skuDetails!!
            getthePriceInfo.theSKUList(skuDetails)
        }
    }

    private fun getAvailableProducts() {
        // Skips the query when the client is not ready, which leaves mSkuDetailsList empty.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS).setSkusList(mSkuList).build()
            mBillingClient!!.querySkuDetailsAsync(params, this)
        }
    }

    override
    fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Log.e("Sudokuunlimited", " onPurchasesUpdated Called")
        // Any non-OK code, including a user cancelling the flow, falls into the error toast
        // branch.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            //create toast
            Toasty.error(
                context!!, res.getString(R.string.sub_purchase_problem),
                Toasty.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * The purchase is acknowledged without checking its product ids; applyPurchase then sets the
     * flag only if one of them matches mSkuList.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Sudokuunlimited", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Sudokuunlimited", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        // A pending purchase does not set the flag. It is counted later, when a purchase query
        // sees it as PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Sudokuunlimited", " The subscription is pending / purchase not compleated")
        }
    }

    /**
     * Called for every acknowledgePurchase issued by this class, whether from a new purchase or
     * from a query.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(
                context!!, res.getString(R.string.sub_purchase_success),
                Toasty.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Only ever sets the flag to true; clearing it is done solely by checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (s in purchase.skus) {
            Log.e("Sudokuunlimited", s)
            if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3]) {
                prefs.setSubscriptionPurchase(true)
            }
        }
        prefs.getSubscriptionPurchase()
    }

    private fun applyUpgrades() {
    }

    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * After this call the class never reconnects, so later queries or purchases do not reach the
     * service.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * The sku must match one returned by the details query. If none matches, the loop ends without
     * launching anything, and the result of a launched flow arrives in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()) {
            for (skuDetails: SkuDetails in mSkuDetailsList) {
                Log.e("Sudokuunlimited", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e("Sudokuunlimited", " SKU found")
                    val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                    mBillingClient!!.launchBillingFlow(theactivity!!, flowParams)
                    break
                }
            }
        } else {
            Log.e("Sudokuunlimited", " Purchasebutton skudetails is empty")
        }
    }

    /**
     * Runs after the property initializers above it, so mSkuList and mSkuDetailsList already exist
     * when initBilling is called.
     */
    init {
        this.mContext = mContext
        context = mContext
        theactivity = activity
        getthePriceInfo = priceIno
        prefs = Prefs(mContext!!)
        // res has to be set before initBilling, since initBilling reads the product ids from it.
        res = context!!.getResources()
        initBilling()
    }
}
