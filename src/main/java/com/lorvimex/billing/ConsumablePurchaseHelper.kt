/*
 * Wraps a Play Billing client for a fixed list of product ids. The constructor copies the ids,
 * builds one query entry per id and opens the connection. Once setup reports OK, it fetches
 * product details and the owned in-app purchases. Details are stored and passed to the hosting
 * context through ConsumeInfo. purchaseProduct re-queries one id and launches the purchase screen
 * on the stored activity. Completed purchases from onPurchasesUpdated are consumed, and
 * ConsumeInfo.getSuccess(true) reports each successful consumption. The isconsumable flag decides
 * whether owned purchases found by a query are consumed, or instead acknowledged and recorded in
 * Prefs as a one-time purchase. The hosting context must implement ConsumeInfo, and
 * purchaseProduct does nothing until product details have arrived after the asynchronous
 * connection.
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
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorvimex.R
import com.lorvimex.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * This instance is its own listener for purchase updates, acknowledgement results and
 * product-detail results, so every billing callback lands here and shares the same fields.
 */
class ConsumablePurchaseHelper(mContext: Context?,
    activity: Activity, skulist: List<String>, consumable: Boolean) : PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {

    /**
     * Product ids given by the caller; only initBilling reads them, to copy them into
     * consumableProductsList.
     */
    private var mSkuList: List<String>
    /**
     * One product query entry per id, built in initBilling and sent as a whole by
     * getAvailableProducts.
     */
    private var skuListConsumable: MutableList<QueryProductDetailsParams.Product>
    /**
     * The ids used to match owned purchases against this helper's products in checkPurchase,
     * acknowledgeUnacknowledgedPurchases and applyPurchase.
     */
    private val consumableProductsList: MutableList<String>
    /**
     * Latest product details from onProductDetailsResponse; it stays empty until that callback
     * runs, and while it is empty purchaseProduct does nothing.
     */
    private var productsDetailsList = listOf<ProductDetails>()
    /**
     * Assigned in setupBillingClient during construction and not cleared by endConnection.
     */
    private var mBillingClient: BillingClient? = null
    private var context: Context?
    private var theactivity: Activity
    private val prefs: Prefs
    /**
     * When false, owned purchases are acknowledged and recorded as a one-time purchase in Prefs;
     * when true, they are consumed instead.
     */
    private  var isconsumable : Boolean
    private var res: Resources

    private var mLastPurchaseClickTime: Long = 0
    /**
     * The hosting context used as a callback target for product details and consume success.
     */
    private var gettheConsumeInfo: ConsumeInfo

    init {
        context = mContext
        skuListConsumable = ArrayList()
        consumableProductsList = ArrayList()
        mSkuList = skulist
        theactivity = activity
        // A null mContext makes this throw before the billing client is created.
        prefs = Prefs(context!!)
        isconsumable = consumable
        res = context!!.resources
        // The hosting context is expected to implement ConsumeInfo
        gettheConsumeInfo = context as ConsumeInfo

        // Runs last, so every field is assigned before the connection callbacks can read any of
        // them.
        initBilling()

    }


    /**
     * Each call appends the ids to both lists and builds a new client, so calling it twice leaves
     * every id in both lists twice.
     */
    fun initBilling() {


        for (i in mSkuList.indices) {
            val sku = mSkuList[i]
            consumableProductsList.add(sku)
        }
        for (i in consumableProductsList.indices) {
            // Each id is queried for details with the SUBS product type.
            val skuproduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(consumableProductsList[i])
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            skuListConsumable.add(skuproduct)

        }
        setupBillingClient()
        applyUpgrades()
    }


    /**
     * Only affects checks made after the change; values already written to Prefs stay as they are.
     */
    fun setSetConsumable(theconsumable : Boolean)
    {
        isconsumable = theconsumable
    }
    fun getSetConsumable() : Boolean
    {
        return isconsumable
    }


    /**
     * Builds the client with this instance as the purchase listener, then connects asynchronously;
     * the details and purchase queries run only if setup reports OK.
     */
    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {


                    // Details arrive in onProductDetailsResponse, and owned purchases arrive in
                    // checkPurchase through queryPurchaseList.
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // Only logs; nothing in this class reconnects after a disconnect.
            override fun onBillingServiceDisconnected() {
                Log.e("Sudokuunlimited", "onBillingServiceDisconnected")


            }

        })

    }

    /**
     * Asks for owned INAPP purchases and passes the library's callback result straight to
     * checkPurchase.
     */
    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                    .build()

            ) { billingResult: BillingResult, list: List<Purchase> ->

                checkPurchase(billingResult, list)

            }
        }
    }

    /**
     * In non-consumable mode it first resets the one-time flag to false, then sets it true if any
     * acknowledged purchase matches a listed id. Example: with ids ["gold"], an acknowledged
     * "gold" purchase gives true, and an empty list leaves it false. The billing result code is
     * not examined.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {

        if (!isconsumable) {
            prefs.setOneTimePurchase(false)
        }
        if (list.isNotEmpty()) {

            for (i in list.indices) {
                val purchase: Purchase
                purchase = list[i]

                // Unacknowledged purchases are skipped here; acknowledgeUnacknowledgedPurchases
                // deals with them.
                if (purchase.isAcknowledged) {
                    // Only the first product of each purchase is compared with the listed ids.
                    val prod = purchase.products[0]
                    for (i2 in consumableProductsList.indices) {

                        // This is a substring test, so a listed id "gold_pack" also matches a
                        // purchase of "gold".
                        if (consumableProductsList[i2].contains(prod)) {

                            Log.e("Sudokuunlimited", " Product one time purchase is found and purchased")
                            if (!isconsumable) {
                                prefs.setOneTimePurchase(true)
                            }


                        }

                    }
                }

            }
            if (!isconsumable) {
                prefs.getOneTimePurchase()
            }



        }
    }

    // ACKNOWLEDGEMENT. Acknowledge unacknowledged one-time purchases and consume consumable ones
    fun acknowledgeUnacknowledgedPurchases() {

        // Only PURCHASED purchases are handled, so pending ones wait for a later query. The action
        // runs once for each listed id that matches, so a purchase matching two ids is handled
        // twice.
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(

                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                    .build()

            ) { billingResult: BillingResult, purchases: List<Purchase> ->
                if (purchases.isNotEmpty()) {
                    for (i in purchases.indices) {
                        val purchase: Purchase
                        purchase = purchases[i]

                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val prod = purchase.products[0]

                            for (i2 in consumableProductsList.indices) {

                                Log.e("Sudokuunlimited", " OneTimeProduct is purchased")
                                if (consumableProductsList[i2].contains(prod)) {
                                    if (!isconsumable) {
                                        Log.e("Sudokuunlimited", " Product onetimepurchase is purchased")

                                        if (!purchase.isAcknowledged) {
                                            Log.e(
                                                "Sudokuunlimited",
                                                " Product purchaseonetime is purchased but not acknowledged"
                                            )
                                            val acknowledgePurchaseParams =
                                                AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.purchaseToken)
                                                    .build()
                                            // The result arrives later in
                                            // onAcknowledgePurchaseResponse; applyPurchase runs
                                            // right after the request, without waiting for that
                                            // result.
                                            mBillingClient!!.acknowledgePurchase(
                                                acknowledgePurchaseParams,
                                                this
                                            )

                                            applyPurchase(purchase)

                                        }
                                    } else {
                                        // The outcome reaches the host through
                                        // ConsumeInfo.getSuccess in consumePurchase.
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

    // RESPONSE. Get responses when a product is available

    override fun onProductDetailsResponse(
        billingResult: BillingResult, productDetails:
        MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Stored before the empty check, so an OK result with no products replaces earlier
            // details and turns purchaseProduct into a no-op.
            productsDetailsList = productDetails

            if (productDetails != null && productDetails.isNotEmpty()) {
                productsDetailsList = productDetails
                // Only non-empty results are forwarded to the host.
                gettheConsumeInfo.theProductsList(productDetails)


            } else {

                Log.e("Sudokuunlimited", " theOneTimeSKUList is empty or null")
            }


        }
    }

    private fun getAvailableProducts() {

        // If the connection is not ready yet, nothing is queried and no callback follows.
        if (mBillingClient!!.isReady) {

            if (mBillingClient!!.isReady) {

                val paramsOnetimeproduct = QueryProductDetailsParams.newBuilder()
                    .setProductList(skuListConsumable)
                    .build()

                mBillingClient!!.queryProductDetailsAsync(paramsOnetimeproduct, this)

            }
        }
    }


    // PURCHASE. These are called automatically after a purchase

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        Log.e("Sudokuunlimited", "on purchase updated called ConsumablePurchaseHelper")
        val responseCode = billingResult.responseCode
        // Every purchase in an OK update goes to handlePurchase. Already-owned and generic errors
        // are only logged. Any other code, including a user cancellation, shows the problem toast.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e("Sudokuunlimited", "Error onPurchasesUpdated = Item already owned")

       } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR) {

            Log.e("Sudokuunlimited", "Error onPurchasesUpdated = Error 6 Fatal error during the API action")


        } else {
            // Handle any other error codes.
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG).show()


        }
    }


    /**
     * Consumes every completed purchase whatever isconsumable says; pending purchases are left for
     * a later query.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Sudokuunlimited", " Handle purchase called")

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            consumePurchase(purchase)
        }
    }


    /**
     * The success message appears only for an OK acknowledgement; a failure shows nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sets the one-time flag when the purchase's first product matches a listed id by substring;
     * an unmatched purchase leaves the flag unchanged.
     */
    private fun applyPurchase(purchase: Purchase) {

        val product = purchase.products[0]

        for (i in consumableProductsList.indices) {

            if (consumableProductsList[i].contains(product)) {

                Log.e("Sudokuunlimited", "The OneTimeProduct is purchased and setting purchase to true ")
                prefs.setOneTimePurchase(true)

            }


        }
        prefs.getOneTimePurchase()
    }


    /**
     * Consumes by purchase token; on OK the host gets getSuccess(true), and on failure nothing is
     * reported.
     */
    fun consumePurchase(purchase: Purchase) {

        // Consumes the purchase
        val params =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        if (mBillingClient != null) {
            mBillingClient!!.consumeAsync(params)
            {
                    billingResult, purchaseToken ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Item consumed
                    Log.e("Sudokuunlimited", "Item Consumed!!!")
                    gettheConsumeInfo.getSuccess(true)
                }
            }
        }
    }


    // QUERY. Get purchases
    fun queryPurchases() {acknowledgeUnacknowledgedPurchases()
    }

    // end connection
    fun endConnection() {
        if (mBillingClient != null) {
            // Closes the connection; no method here reconnects afterwards.
            mBillingClient!!.endConnection()
        }
    }

    private fun applyUpgrades() {

    }

    /**
     * Requires the initial details to have loaded. It then queries the given id again as INAPP and
     * launches the purchase flow on the stored activity with the first returned entry. The query's
     * result code is not examined.
     */
    fun purchaseProduct(sku: String) {


        if (productsDetailsList.isNotEmpty()) {

            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build())
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()

            mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult,
                                                                                   productDetailsList ->

                val offerToken = productDetailsList[0].subscriptionOfferDetails?.get(0)?.offerToken

                // Get the productDetailsParamsList from the previously queries productDetails object
                val productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList[0])

                            .build()
                    )
                // No offer token is set, so the flow is built from the product details alone.
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)

                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams.build())

            }

        }


    }
    }
