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
 *
 * This class takes care of purchases call a separate instance of this helper for each subscription
 */
class BillingHelperSubscription(
    mContext: Context?,
    activity: Activity,
    sku: String
) :
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private val mContext: Context?
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    private val mSkuList: MutableList<String> = ArrayList()
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private val context: Context?
    private val theactivity: Activity
    private val prefs: Prefs
    private val skuname: String
    private val res: Resources

    init {
        this.mContext = mContext
        this.context = mContext
        this.theactivity = activity
        this.prefs = Prefs(context!!)
        this.skuname = sku
        this.res = context!!.getResources()
        initBilling();
    }

    fun initBilling() {

        mSkuList.add(skuname)

        setupBillingClient()

        applyUpgrades()

    }


    private fun setupBillingClient() {

        mBillingClient =
            BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()

        // Set up the billing client we created in the previous step
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                //if the response code is OK, we can query the user's purchase and get a list of available products.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()

                    prefs.setPurchased(false)

                    queryPurchaseList()

                }
            }

            override fun onBillingServiceDisconnected() {

                Log.e("Sudokuunlimited", "onBillingServiceDisconnected")
            }
        })
    }


    /**
     * Queries the user's subscription purchases and passes them to [checkPurchase],
     * which sets the purchased preference when the subscription of this sku is found.
     */
    fun queryPurchaseList() {
        mBillingClient?.let { client ->

            client.queryPurchasesAsync(
                BillingClient.SkuType.SUBS
            ) { bresult, list -> checkPurchase(bresult, list) }
        }
    }


    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {

        prefs.setPurchased(false)

        if (!list.isEmpty()) {

            for (purchase in list) {
                //loop through the list of all purchased products and check if there is a product whose id matches with the subscription product's id that we passed.
                if (purchase.isAcknowledged) {
                    for (skuuF in purchase.skus) {
                        Log.e("Sudokuunlimited", skuuF)
                        if (skuuF == skuname) {
                            Log.e("Sudokuunlimited", " Product is found and subscribed")

                            prefs.setPurchased(true)

                        }
                    }
                }

            }
            val hasSubscription: Boolean = prefs.isPurchased()
        }


    }


    /**
     * Acknowledges the purchased subscriptions of this sku that are not acknowledged yet.
     */
    fun acknowledgeUnacknowledgedPurchases() {

        mBillingClient?.let { client ->

            client.queryPurchasesAsync(
                BillingClient.SkuType.SUBS
            ) { billingResult, list ->
                if (!list.isEmpty()) {
                    for (purchase in list) {
                        //loop through the list of all purchased products and check if there is a product whose id matches with the subscription product's id that we passed.

                        if (purchase.purchaseState === Purchase.PurchaseState.PURCHASED) {
                            for (skuuF in purchase.skus) {
                                Log.e("Sudokuunlimited", skuuF)
                                if (skuuF == skuname) {
                                    Log.e(
                                        "Sudokuunlimited",
                                        " Product purchasequery is purchased"
                                    )

                                    if (!purchase.isAcknowledged) {
                                        Log.e(
                                            "Sudokuunlimited",
                                            " Product purchasequery is purchased but not acknowledged"
                                        )
                                        val acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                        mBillingClient!!.acknowledgePurchase(
                                            acknowledgePurchaseParams,
                                            this
                                        )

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


    /**
     * Queries the subscription details of the sku list from Google™ Play™ and stores them for [purchaseProduct].
     */
    private fun getAvailableProducts() {

        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            mBillingClient!!.querySkuDetailsAsync(
                params
            ) { billingResult, mSkuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    this.mSkuDetailsList = mSkuDetailsList!!
                    if (mSkuDetailsList != null && !mSkuDetailsList.isEmpty()) {

                        Log.e("Sudokuunlimited", " SKU Detailist is not emptry")
                    }
                }
            }
        }
    }


    //interface method that is called when purchases are updated, successfully or not
    override fun onPurchasesUpdated(

        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {

            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_problem),
                Toast.LENGTH_LONG
            ).show()
        }

    }


    private fun handlePurchase(purchase: Purchase) {
        Log.e("Sudokuunlimited", " Handle purchase called")

        if (purchase.purchaseState === Purchase.PurchaseState.PURCHASED) {

            //Grant entitlement to the user.

            //Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }

            applyPurchase(purchase)

        } else if (purchase.purchaseState === Purchase.PurchaseState.PENDING) {
            // No action for pending purchases
        } else if (purchase.purchaseState === Purchase.PurchaseState.UNSPECIFIED_STATE) {
            // No action for an unspecified state
        }


    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            Toasty.error(
                context!!,
                res.getString(R.string.sub_purchase_success),
                Toast.LENGTH_LONG
            ).show()

        }
    }

    private fun applyPurchase(purchase: Purchase) {

        for (skuuF in purchase.skus) {
            Log.e("Sudokuunlimited", skuuF)
            if (skuuF == skuname) {

                prefs.setPurchased(true)

            }
        }
        val hasSubscription: Boolean = prefs.isPurchased()

    }

    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }


    /**
     * Ends the connection with the Google™ Play™ Billing Client Service, after calling it this class needs a complete initialization again
     */
    fun endConnection() {
        mBillingClient?.endConnection()
    }


    /**
     * Checks that the skuDetails list is not empty, and for each stored [SkuDetails] it checks if the sku passed as
     * argument equals that skudetail's sku; if so it calls [BillingClient.launchBillingFlow] which will trigger [onPurchasesUpdated]
     * @param sku the sku of the product the user wishes to buy at that moment
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()) {

            for (skuDetails in mSkuDetailsList) {


                Log.e("Sudokuunlimited", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {

                    Log.e("Sudokuunlimited", " SKU found")
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()

                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)

                    return

                }


            }
        } else {
            Log.e("Sudokuunlimited", " Purchasebutton skudetails is empty")
        }


    }


    private fun applyUpgrades() {

        //not necessary

    }


}
