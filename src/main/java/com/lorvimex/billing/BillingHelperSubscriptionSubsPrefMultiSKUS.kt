/*
 * Sells and checks subscription products through the Play Billing client, keeping the result as
 * flags in Prefs. Construction loads four subscription IDs from string resources, builds a product
 * query from them and connects. Once setup succeeds, product details go to the PriceInfo, and
 * owned subscriptions are checked to set the subscription flag. purchaseProduct works only after
 * those details have arrived; its result comes back through onPurchasesUpdated, then
 * handlePurchase, then acknowledgement and applyPurchase. checkPurchase() with no arguments
 * combines the subscription flag and the one-time flag into the purchased flag, and endConnection
 * releases the client.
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
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorvimex.R
import com.lorvimex.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

//BILLING CLASS FILE FOR YEAR/MONTHLY OPTIONS

class BillingHelperSubscriptionSubsPrefMultiSKUS(private val mContext: Context?, activity: Activity, priceIno : PriceInfo ) :
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {

    private var mBillingClient: BillingClient? = null                       //Connection to the Play Store billing service

    private var mLastPurchaseClickTime: Long = 0

    /**
     * Holds one SUBS query entry per ID in subsProductsList, in the same order; it is filled in
     * initBilling before the connection starts.
     */
    private val skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
    /**
     * Holds the configured subscription IDs, used both to build queries and to match the product
     * of each purchase.
     */
    private val subsProductsList: MutableList<String> = ArrayList()
    /**
     * Stays empty until the first OK product-details response, and purchaseProduct does nothing
     * while it is empty.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()


    /**
     * Copies mContext, and every use dereferences it with !!, so a null context throws at
     * construction.
     */
    private var context : Context? = null
    private var theactivity : Activity

    private val prefs : Prefs

    private var res : Resources

    /**
     * Receives every successful product-details list so prices can be shown elsewhere.
     */
    private var getthePriceInfo : PriceInfo


    /**
     * Fields are assigned before initBilling because it reads res, context and prefs; a null
     * mContext throws a NullPointerException at the Prefs line.
     */
    init {
        context = mContext
        theactivity = activity

        prefs = Prefs(mContext!!)
        res = context!!.resources

        getthePriceInfo = priceIno

        initBilling()
    }

    /**
     * Appends to subsProductsList and skuList rather than replacing them, so each call adds four
     * more entries.
     */
    fun initBilling()
    {
        subsProductsList.add(res.getString(R.string.product_id_subscribe_monthly))
        subsProductsList.add(res.getString(R.string.product_id_subscribe_threemonth))
        subsProductsList.add(res.getString(R.string.product_id_subscribe_yearly))
        subsProductsList.add(res.getString(R.string.product_id_subscribe))


        // to get sku details for multiple products:
        for (i in subsProductsList.indices) {
            skuList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(subsProductsList[i])
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        // Must follow the loop, because the setup callback queries details with skuList.
        setupBillingClient()
        applyUpgrades()
    }

    /**
     * Set up the Billing Client
     */
    private fun setupBillingClient() {
        // enablePendingPurchases lets PENDING purchases be delivered to handlePurchase, and
        // setListener(this) routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // On any other code nothing is queried, so productsDetailsList stays empty and
                    // purchaseProduct stays inert.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query products here to check if they're available
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                // Only logs the disconnect.
                override fun onBillingServiceDisconnected() {
                    Log.e("Sudokuunlimited", "onBillingServiceDisconnected")
                }
            })
        }
    }

    /**
     * Runs asynchronously, and the owned subscriptions are handed to checkPurchase on the
     * callback.
     */
    fun queryPurchaseList()
    {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
        ) { billingResult, list ->
            // process returned purchase list, e.g. display the plans user owns
            checkPurchase(billingResult, list)
        }
    }

    /**
     * Rebuilds the subscription flag from the owned purchases; bresult is not read.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>?)
    {
        // Resetting first means the flag ends true only if a current purchase matches, and a null
        // or empty list leaves it false.
        prefs.setSubscriptionPurchase(false)


        if (!list.isNullOrEmpty()) {
            for (purchase in list) {

                if(purchase.isAcknowledged)
                {
                    // Only the first product of each purchase is compared, so a purchase with
                    // products ["id_a", "id_b"] is matched on "id_a".
                    val compareSKU = purchase.products[0]
                    Log.e("Sudokuunlimited", "Compare SKU is $compareSKU")

                    // Compare to the subscription ID's found above
                    for (i in 0 until subsProductsList.size) {
                        // Matches when a configured ID contains the purchase's product ID as a
                        // substring, and an exact match also satisfies this.
                        if (subsProductsList[i].contains(compareSKU)) {
                            Log.e("Sudokuunlimited", " Product is subscribed and setting purchase to true ")
                            prefs.setSubscriptionPurchase(true)
                        }
                    }
                }

                // Works independently of the flag check above and acknowledges PURCHASED purchases
                // that are not yet acknowledged. applyPurchase sets the flag at once, without
                // waiting for onAcknowledgePurchaseResponse.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val sku = purchase.products[0]
                    for (i in subsProductsList.indices) {
                        Log.e("Sudokuunlimited", " Product purchasequery is purchased")

                        if (!purchase.isAcknowledged) {
                            Log.e("Sudokuunlimited", " Product purchasequery is purchased but not acknowledged")

                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            mBillingClient!!.acknowledgePurchase(
                                acknowledgePurchaseParams,
                                this
                            )
                            applyPurchase(purchase)      //Apply upgrade
                        }
                    }
                }
            }

            prefs.getSubscriptionPurchase()
        }
    }

    /**
     * Uses the same acknowledge-and-apply path as checkPurchase but never resets the flag, and
     * already-acknowledged purchases leave it untouched; billingResult is not read.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
        ) { billingResult, purchasesList ->
            // check purchasesList

            if (purchasesList.isNotEmpty()) {
                for (purchase in purchasesList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val sku = purchase.products[0]
                        for (i in subsProductsList.indices) {
                            Log.e("Sudokuunlimited", " Product purchasequery is purchased" )

                            if (!purchase.isAcknowledged) {
                                Log.e("Sudokuunlimited", " Product purchasequery is purchased but not acknowledged" )

                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient!!.acknowledgePurchase(
                                    acknowledgePurchaseParams,
                                    this
                                )
                                applyPurchase(purchase)      //Apply upgrade
                            }
                        }
                    }
                }
            }
        }
    }



    //called when the query is complete
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>
    ) {

        Log.e("Sudokuunlimited", "onProductDetailsResponse SKU Details Response called " )

        // Only an OK response replaces productsDetailsList and reaches the PriceInfo; on failure
        // the previous list is kept.
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            productsDetailsList = productDetails

            getthePriceInfo.theProductsList(productDetails)

        }

    }



    /**
     * Query Google Play Billing for the details of the subscription products in skuList
     * The result is delivered to onProductDetailsResponse
     */
    private fun getAvailableProducts() {
        // Verify mBillingClient is set up correctly

        if (mBillingClient!!.isReady()) {
            // Sends every entry in skuList in one request, and the answer arrives in
            // onProductDetailsResponse.
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build()

            mBillingClient!!.queryProductDetailsAsync(params, this)
        }
    }



    // Called by the billing client when purchases are updated
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Sudokuunlimited", " onPurchasesUpdated Called")

        when {
            // Every purchase in a successful update is handled in turn; an OK code with a null
            // list falls through to the error message.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
            // A user cancellation shows the same message as every other failure code.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
            }
            else -> {
                Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
            }
        } //when ends
    }//onPurchasesUpdated ends

    //called from above. NON-CONSUMED PRODUCT
    private fun handlePurchase(purchase: Purchase) {

        Log.e("Sudokuunlimited", " Handle purchase called" )

        //if item is purchased
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Log.e("Sudokuunlimited", " The subscription was purchased " )
            if (!purchase.isAcknowledged()) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build()
                mBillingClient!!.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    this
                )
            }
            applyPurchase(purchase )
        }
        // A pending purchase only logs here and sets no flag.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            //Here you can confirm to the user that they've started the pending
            //purchase, and to complete it, they should follow instructions that
            //are given to them. You can also choose to remind the user in the
            //future to complete the purchase if you detect that it is still
            //pending.
            Log.e("Sudokuunlimited", " The subscription is pending / purchase not compleated")
        }
    }//handlePurchase ends

    //Once the item is acknowledge:
    //the billingResult.responseCode is the response code returned by calling acknowledgePurchase(AcknowledgePurchaseParams, AcknowledgePurchaseResponseListener)
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Shows the success message only on OK, and a failed acknowledgement shows nothing. The
        // flag was already set by applyPurchase.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Can only turn the subscription flag on; it never clears it, so clearing happens only through
     * the reset in checkPurchase(bresult, list).
     */
    private fun applyPurchase(purchase: Purchase) {
        //Gives the product

        val compareSKU = purchase.products[0]

        // Compare to the subscription ID's found above
        for (i in 0 until subsProductsList.size) {
            // Uses the same first-product substring match as checkPurchase(bresult, list).
            if (subsProductsList[i].contains(compareSKU)) {
                Log.e("Sudokuunlimited", " Product is subscribed and setting purchase to true " )
                prefs.setSubscriptionPurchase(true)
            }
        }

        prefs.getSubscriptionPurchase()
    }

    /**
     * Delegates to acknowledgeUnacknowledgedPurchases, so it acknowledges and applies purchases
     * without rebuilding the flag.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    fun endConnection()
    {
        // Does nothing if setupBillingClient never created the client.
        if(mBillingClient != null)
        {
            mBillingClient!!.endConnection()
        }
    }



    /**
     * The result of the flow is delivered to onPurchasesUpdated, not returned here.
     */
    fun purchaseProduct(sku: String) {

        // Guards against buying before the initial details query has succeeded, though the sku
        // itself need not be one of the four configured IDs.
        if (productsDetailsList.isNotEmpty()) {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )

            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

            // Fetches details for the one requested product again, then uses the first result and
            // the offer token of its first subscription offer.
            mBillingClient!!.queryProductDetailsAsync(params) { result, productDetails ->

                val offerToken = productDetails[0].subscriptionOfferDetails?.get(0)?.offerToken
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails[0])
                        .setOfferToken(offerToken!!)
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)


                // Opens the Play purchase screen over theactivity, which is captured at
                // construction.
                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams.build())


            }

        }
    }

    /**
     * Sets the purchased flag true when either source is true. For example, subscription false
     * with one-time true gives true, and both false gives false. The one-time value counts only
     * when it equals true.
     */
    fun checkPurchase() {
        //CHECK IF PURCHASED BY SUBSCRIPTION OR ONE TIME
        if(prefs.getSubscriptionPurchase() || prefs.getOneTimePurchase() == true)
        {
            //If it is true then it is true
            prefs.setPurchased(true)
        }
        else
        {
            //If it is false, then must remain false.
            prefs.setPurchased(false)
        }

    }

    private fun applyUpgrades()
    {

    }


}
