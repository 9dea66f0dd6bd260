/*
 * Connects to the Play Billing service for one in-app product, loads that product's details and
 * price, and keeps a one-time purchase flag in Prefs. Construction stores the arguments and calls
 * initBilling, which starts the connection; after a successful setup, product details are fetched
 * and existing purchases are checked. purchaseProduct can only launch a purchase once those
 * details have arrived, and the result comes back through onPurchasesUpdated. A non-consumable
 * product is acknowledged and recorded in the Prefs flag, while a consumable one is consumed and
 * never touches the flag.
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.lorvimex.R
import com.lorvimex.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * mContext must be non-null, because init dereferences it with !!. consumable decides whether a
 * matching purchase is acknowledged and recorded, or consumed.
 */
class BillingHelperOneTimeAlt(
    mContext: Context?,
    activity: Activity,
    sku: String,
    consumable: Boolean,
    priceIno: PriceInfo
) :
           PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
           ConsumeResponseListener {

    private val mContext: Context?
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * initBilling appends skuname here, so after construction the list holds exactly one entry,
     * which is sent in the details query.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Stays empty until the details callback succeeds, and purchaseProduct does nothing while it
     * is empty.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private val context: Context?
    private val theactivity: Activity
    private val prefs: Prefs
    private val skuname: String
    private val isconsumable: Boolean
    private val res: Resources
    private val getthePriceInfo: PriceInfo

    init {
        this.mContext = mContext
        this.context = mContext
        this.theactivity = activity
        // Throws NullPointerException right away when the context argument is null.
        this.prefs = Prefs(context!!)
        this.skuname = sku
        this.isconsumable = consumable
        this.res = context!!.getResources()
        this.getthePriceInfo = priceIno

        // Called last in init, after every field is assigned, because the connection callbacks
        // read prefs, res and skuname.
        initBilling()
    }

    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }


    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases().setListener(this).build()
        // The connection is asynchronous, so the queries run only from the OK callback. A
        // disconnect is only logged and no reconnect is attempted here.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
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

    /**
     * Looks only at INAPP purchases and hands the asynchronous result to checkPurchase.
     */
    fun queryPurchaseList() {
        mBillingClient?.let { client ->
            client.queryPurchasesAsync(
                BillingClient.SkuType.INAPP
            ) { bresult, list ->
                checkPurchase(bresult, list)
            }
        }
    }


    /**
     * The result code is not examined, only the list. For a non-consumable, the flag is first
     * cleared and then set again only if an acknowledged purchase lists skuname. For example, one
     * acknowledged purchase with skus [skuname] ends with the flag true, an unacknowledged one
     * leaves it false, and an empty list leaves it false. For a consumable, the flag is never
     * changed.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {

        if (!isconsumable) {
            prefs.setOneTimePurchase(false)
        }

        if (!list.isEmpty()) {

            for (purchase in list) {
                //loop through the list of all purchased products and check if there is a product whose id matches with the product's id that we passed.
                if (purchase.isAcknowledged) {
                    for (skuuF in purchase.skus) {
                        Log.e("Sudokuunlimited", skuuF)
                        if (skuuF == skuname) {
                            Log.e(
                                "Sudokuunlimited",
                                " Product one time purchase is found and purchased"
                            )

                            if (!isconsumable) {

                                prefs.setOneTimePurchase(true)

                            }

                        }
                    }
                }

            }
            if (!isconsumable) {
                val hasSubscription: Boolean = prefs.getOneTimePurchase()
            }
        }
    }


    /**
     * Only PURCHASED purchases that list skuname are handled. A non-consumable is acknowledged and
     * recorded only if it is still unacknowledged. A consumable is consumed whether or not it was
     * acknowledged.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.let { client ->
            client.queryPurchasesAsync(
                BillingClient.SkuType.INAPP
            ) { billingResult, list ->
                if (!list.isEmpty()) {
                    for (purchase in list) {
                        //loop through the list of all purchased products and check if there is a product whose id matches with the product's id that we passed.
                        if (purchase.purchaseState === Purchase.PurchaseState.PURCHASED) {
                            for (skuuF in purchase.skus) {
                                Log.e("Sudokuunlimited", skuuF)
                                if (skuuF == skuname) {

                                    if (!isconsumable) {
                                        Log.e(
                                            "Sudokuunlimited",
                                            " Product onetimepurchase is purchased"
                                        )
                                        if (!purchase.isAcknowledged) {
                                            Log.e(
                                                "Sudokuunlimited",
                                                " Product purchaseonetime is purchased but not acknowledged"
                                            )
                                            val acknowledgePurchaseParams =
                                                AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.purchaseToken)
                                                    .build()

                                            // Inside the lambda, this refers to the helper, so
                                            // onAcknowledgePurchaseResponse receives the result.
                                            mBillingClient!!.acknowledgePurchase(
                                                acknowledgePurchaseParams,
                                                this
                                            )

                                            applyPurchase(purchase)

                                        }
                                    } else {

                                        consumePurchase(purchase)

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
     * Does nothing when the client is not ready, so details are requested only from the setup
     * callback or once a later call finds the client ready.
     */
    private fun getAvailableProducts() {

        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()

            mBillingClient!!.querySkuDetailsAsync(
                params
            ) { billingResult, mSkuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The lambda parameter shadows the field, so this. is needed to store the
                    // list. A null list throws here.
                    this.mSkuDetailsList = mSkuDetailsList!!
                    for (skuDetails in mSkuDetailsList) {
                        val skuId = skuDetails.sku
                        val price = skuDetails.price

                        // The price goes to PriceInfo only for the id in the product_id_purchase
                        // resource, which is compared against each returned sku rather than
                        // against skuname.
                        if (res.getString(R.string.product_id_purchase) == skuId) {
                            Log.e("Sudokuunlimited", " The price is " + price)

                            // Any exception thrown by the PriceInfo callback is printed and
                            // swallowed, so the loop keeps going.
                            try {
                                getthePriceInfo.ThePurchaseInfo(skuId, price)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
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

        Log.e("Sudokuunlimited", "on purchase updated called")

        // Any code other than OK, including a user cancel, shows the problem toast. An OK code
        // with a null list also falls into this branch.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {

            Toasty.error(
                context!!,
                res.getString(R.string.inapp_purchase_problem),
                Toast.LENGTH_LONG
            ).show()

        }

    }


    private fun handlePurchase(purchase: Purchase) {
        Log.e("Sudokuunlimited", " Handle purchase called")
        // Only PURCHASED changes anything, so PENDING and UNSPECIFIED_STATE purchases leave the
        // flag and the purchase as they are.
        if (purchase.purchaseState === Purchase.PurchaseState.PURCHASED) {

            if (!isconsumable) {

                //Grant entitlement to the user.

                //Acknowledge the purchase if it hasn't already been acknowledged.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    // The acknowledge request is asynchronous, and applyPurchase below runs
                    // without waiting for its response.
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                }

                // Runs for acknowledged and unacknowledged purchases alike, so the flag is set in
                // both cases.
                applyPurchase(purchase)

            } else {
                //Or Consume the purchase so that it can purchased again in future
                consumePurchase(purchase)

            }
        } else if (purchase.purchaseState === Purchase.PurchaseState.PENDING) {
            // No action for pending purchases
        } else if (purchase.purchaseState === Purchase.PurchaseState.UNSPECIFIED_STATE) {
            // No action for an unspecified state
        }
    }

    /**
     * A toast appears only when the response code is OK, and a failed acknowledgement shows
     * nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            Toasty.error(
                context!!,
                res.getString(R.string.inapp_purchase_success),
                Toast.LENGTH_LONG
            ).show()

        }
    }

    /**
     * Sets the flag to true when any sku of the purchase equals skuname. It never clears the flag,
     * so an earlier true remains.
     */
    private fun applyPurchase(purchase: Purchase) {

        for (skuuF in purchase.skus) {
            Log.e("Sudokuunlimited", skuuF)
            if (skuuF == skuname) {

                prefs.setOneTimePurchase(true)


            }
        }
        val hasSubscription: Boolean = prefs.getOneTimePurchase()

    }

    /**
     * The consume result arrives asynchronously in onConsumeResponse, which only logs success.
     */
    fun consumePurchase(purchase: Purchase) {

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        mBillingClient?.consumeAsync(consumeParams, this)
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("Sudokuunlimited", " Purchase sucessfully consumed ")
        }
    }

    /**
     * Same as calling acknowledgeUnacknowledgedPurchases.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }


    /**
     * After this call the client cannot be used, and a new helper is needed to query or buy again.
     */
    fun endConnection() {
        mBillingClient?.endConnection()
    }

    /**
     * The requested sku is matched against the stored details. The first match launches the flow
     * and returns, and when nothing matches the method silently does nothing.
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


                    // The returned result is ignored, because the outcome is delivered to
                    // onPurchasesUpdated.
                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)

                    return

                }
            }
        } else {
            Log.e("Sudokuunlimited", " Purchasebutton skudetails is empty")
        }
    }


    private fun applyUpgrades() {

        // not necessary

    }


}
