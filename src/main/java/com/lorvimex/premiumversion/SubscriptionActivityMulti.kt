/*
 * Shows three subscription buttons (monthly, three-month and yearly) and passes purchases to the
 * multi-product billing helper, which reports back through the PriceInfo callbacks this activity
 * implements. The helper is created in onCreate and again in each onResume, with this activity as
 * its listener. theProductsList then writes each product's price onto the button whose product id
 * string resource matches. The isPurchased flag in Prefs gates every purchase. It is recomputed
 * from the one-time and subscription flags on resume, on the home button and on back, and leaving
 * by either of those two routes ends the helper's connection.
 */
package com.lorvimex.premiumversion

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.lorvimex.R
import com.lorvimex.billing.BillingHelperSubscriptionSubsPref
import com.lorvimex.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.lorvimex.billing.PriceInfo
import com.lorvimex.configs.DayNightTools
import com.lorvimex.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import com.lorvimex.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {
    /**
     * Replaced in onResume, so purchase and endConnection calls act on the latest instance.
     */
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? =
        null
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    private var dayNightTools: DayNightTools? = null
    private var preferences: SharedPreferences? = null
    private lateinit var mContext: Context
    private var menu: Menu? = null

    private lateinit var prefs: Prefs
    /**
     * Always this activity; kept as a field so onResume can pass the same listener to each new
     * helper.
     */
    private lateinit var priceInfo: PriceInfo

    private lateinit var binding : ActivityPremiumSubscriptionMultiNeuBinding

    private var mIsBackgroundWhite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dayNightTools = DayNightTools(this)

        binding = ActivityPremiumSubscriptionMultiNeuBinding.inflate(layoutInflater)
        val view = binding.root
        mContext = this

        prefs = Prefs(mContext)
        setContentView(view)
        setContentView(binding.root)

        // Must be assigned before the helper is built on the next line and before onResume reads
        // it, or the lateinit access throws.
        priceInfo = this

        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(this, this, priceInfo)

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        // setSupportActionBar just above supplies the bar this unwraps; the up arrow it enables
        // reaches onOptionsItemSelected as android.R.id.home.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // All three buttons share one pattern: buy the product whose id comes from a string
        // resource only while isPurchased is false, otherwise show an info toast. The flag read
        // here is the value onResume last stored.
        binding.premiumbuttonmonthly.setOnClickListener{
            if(!this.prefs.isPurchased){
                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_monthly))

            } else {
                val ToastMessage = Toasty.info(
                    mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG
                )
                ToastMessage.show()
            }
        }

        binding.premiumbuttonthreemonths.setOnClickListener{
            if(!this.prefs.isPurchased){
                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_threemonth))

            } else {
                val ToastMessage = Toasty.info(
                    mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG
                )
                ToastMessage.show()
            }
        }

        binding.premiumbuttonyearly.setOnClickListener{
            if(!this.prefs.isPurchased){
                billingHelperSubscriptionSubsPrefMultiSKUS?.purchaseProduct(resources.getString(R.string.product_id_subscribe_yearly))

            } else {
                val ToastMessage = Toasty.info(
                    mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG
                )
                ToastMessage.show()
            }
        }

    }

    /**
     * Left empty; prices arrive only through theProductsList.
     */
    override fun theSKUList(skulist: List<SkuDetails>?) {

    }

    override fun theProductsList(skulist: List<ProductDetails>?) {

        // A null or empty list is logged here and again by the else branch below.
        if(skulist == null || skulist.isEmpty()) {
            Log.e("Sudokuunlimited", " theSKUList is empty or null")
        }

        if (skulist != null && skulist.isNotEmpty()) {
            Log.e("Sudokuunlimited", " theSKUList is not null and size is ${skulist.size}" )
            for (i in skulist.indices) {
                Log.e("Sudokuunlimited", " S is $i")

                val subscriptionOfferDetails = skulist[i]?.subscriptionOfferDetails
                // Price of the first pricing phase of the first offer, or null if missing
                val formattedprice = subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

                Log.e("Sudokuunlimited", "When SKU called  and SKU is ${skulist[i].productId}")

                // Ids are compared as exact strings, and products matching none of the three
                // resources change nothing. For example, a product whose id equals
                // product_id_subscribe_yearly updates only the yearly button.
                if (skulist[i].productId.equals(resources.getString(R.string.product_id_subscribe_monthly))) {
                    Log.e("Sudokuunlimited", " The price monthly is $formattedprice" )

                    // If any link in the price chain is null, string concatenation appends the
                    // text null, giving the monthly label followed by null.
                    binding.premiumbuttonmonthly.setText(resources.getString(R.string.subscription_multi_monthly) + " " + formattedprice)

                } else if (skulist[i].productId.equals(resources.getString(R.string.product_id_subscribe_threemonth))) {
                    Log.e("Sudokuunlimited", " The price threemonth is $formattedprice" )

                    binding.premiumbuttonthreemonths.setText(resources.getString(R.string.subscription_multi_threemonth) + " " + formattedprice)

                } else if (skulist[i].productId.equals(resources.getString(R.string.product_id_subscribe_yearly))) {
                    Log.e("Sudokuunlimited", " The price yearly is $formattedprice" )

                    binding.premiumbuttonyearly.setText(resources.getString(R.string.subscription_multi_yearly) + " " + formattedprice)
                }
            }
        } else {
            Log.e("Sudokuunlimited", " SKU Detailist is emptry")
        }

    }


    /**
     * Only logs; no button or preference changes.
     */
    override fun ThePurchaseInfo(sku: String?, price: String?) {

        Log.e("Sudokuunlimited", " The PurchaseInfo is called ")

    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate on every return to the activity, so priceInfo is already set.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(
            this, this, priceInfo
        )

        // Either flag is enough: oneTimePurchase false with subscriptionPurchase true stores
        // isPurchased as true, and only both false stores false.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Recomputes the purchase flag and ends the billing connection before finishing; returning
        // true marks the up press as handled.
        if (item.itemId == android.R.id.home) {
            Log.e("Sudokuunlimited", " home button called")

            if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
                prefs.isPurchased = true
            } else {
                prefs.isPurchased = false
            }

            billingHelperSubscriptionSubsPrefMultiSKUS?.endConnection()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onBackPressed() {
        // The superclass call finishes the activity by default, but the flag update and
        // endConnection below still run in this call.
        super.onBackPressed()

        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }

        Log.e("Sudokuunlimited", " OnBackPressed called")

        billingHelperSubscriptionSubsPrefMultiSKUS?.endConnection()
    }

    companion object {

    }
}
