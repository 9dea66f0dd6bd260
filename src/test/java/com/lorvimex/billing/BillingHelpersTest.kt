/*
 * Checks the billing helper classes against purchases built from raw Play JSON, running under
 * Robolectric so that Prefs and toasts work. Each test calls a helper's checkPurchase with an OK
 * result and reads back the Prefs flag that helper owns. It then feeds onPurchasesUpdated a
 * cancelled result to check the error toast. One activity serves as both the helpers' context and
 * their ConsumeInfo callback, and all helpers write to the same preferences file that prefs reads.
 */
package com.lorvimex.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.lorvimex.R
import com.lorvimex.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingHelpersTest {

    /**
     * Records the value passed to getSuccess so the consumable test can check it; the other
     * callbacks do nothing.
     */
    class ConsumeActivity : Activity(), ConsumeInfo {
        var success = false
        override fun theProductsList(skulist: MutableList<ProductDetails>) {}
        override fun theSKUList(skulist: MutableList<SkuDetails>) {}
        override fun getSuccess(isSuccess: Boolean) { success = isSuccess }
        override fun ThePurchaseInfo(sku: String, price: String) {}
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ConsumeActivity::class.java).setup().get()
    private val prefs = Prefs(activity)
    private val priceInfo = object : PriceInfo {
        override fun theProductsList(skulist: List<ProductDetails>?) {}
        override fun theSKUList(skulist: List<SkuDetails>?) {}
        override fun ThePurchaseInfo(sku: String?, price: String?) {}
    }
    private val ok = result(BillingResponseCode.OK)

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    /**
     * Product ids come from string resources, so the tests use whatever ids the app is built with.
     */
    private fun id(res: Int) = activity.getString(res)

    /** A purchase as Play sends it; purchaseState 0 is PURCHASED, 4 is PENDING. */
    private fun purchase(product: String, state: Int = 0, acknowledged: Boolean = true) = Purchase(
        """{"orderId":"GPA.1","packageName":"com.lorvimex","productId":"$product","purchaseTime":1,""" +
            """"purchaseState":$state,"purchaseToken":"token","acknowledged":$acknowledged}""", "signature")

    /** A cancelled purchase flow shows the helper's error toast. */
    private fun assertFailToast(update: (BillingResult, MutableList<Purchase>?) -> Unit, message: Int) {
        // USER_CANCELED with no purchase list stands for a purchase flow the user left.
        update(result(BillingResponseCode.USER_CANCELED), null)
        assertEquals(id(message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun oneTimeAltSetsOneTimePurchaseOnlyForItsNonConsumableSku() {
        val helper = BillingHelperOneTimeAlt(activity, activity, id(R.string.product_id_purchase), false, priceInfo)
        helper.checkPurchase(ok, listOf(purchase(id(R.string.product_id_purchase))))
        assertTrue(prefs.oneTimePurchase)
        // A later check without the product clears the flag again, so each call overwrites it.
        helper.checkPurchase(ok, listOf(purchase("other")))
        assertFalse(prefs.oneTimePurchase)
        // The same product marked consumable leaves the flag false.
        BillingHelperOneTimeAlt(activity, activity, id(R.string.product_id_purchase), true, priceInfo)
            .checkPurchase(ok, listOf(purchase(id(R.string.product_id_purchase))))
        assertFalse(prefs.oneTimePurchase)
        assertFailToast(helper::onPurchasesUpdated, R.string.inapp_purchase_problem)
    }

    @Test
    fun subscriptionSetsPurchased() {
        val helper = BillingHelperSubscription(activity, activity, id(R.string.product_id_subscribe))
        helper.checkPurchase(ok, listOf(purchase(id(R.string.product_id_subscribe))))
        assertTrue(prefs.isPurchased)
        // For this helper an unacknowledged purchase does not count, and the flag drops to false.
        helper.checkPurchase(ok, listOf(purchase(id(R.string.product_id_subscribe), acknowledged = false)))
        assertFalse(prefs.isPurchased)
        assertFailToast(helper::onPurchasesUpdated, R.string.sub_purchase_problem)
    }

    @Test
    fun subsPrefSetsSubscriptionPurchaseForAcknowledgedOrNewlyPurchased() {
        val sku = id(R.string.product_id_subscribe)
        val helper = BillingHelperSubscriptionSubsPref(activity, activity, sku, priceInfo)
        // This helper accepts an unacknowledged purchase in state 0, while the pending state 4
        // below clears the flag.
        helper.checkPurchase(ok, listOf(purchase(sku, acknowledged = false)))
        assertTrue(prefs.subscriptionPurchase)
        helper.checkPurchase(ok, listOf(purchase(sku, state = 4, acknowledged = false)))
        assertFalse(prefs.subscriptionPurchase)
        assertFailToast(helper::onPurchasesUpdated, R.string.sub_purchase_problem)
    }

    @Test
    fun multiSkusSetsSubscriptionPurchaseForAnyTerm() {
        val helper = BillingHelperSubscriptionSubsPrefMultiSKUS(activity, activity, priceInfo)
        helper.checkPurchase(ok, listOf(purchase(id(R.string.product_id_subscribe_yearly))))
        assertTrue(prefs.subscriptionPurchase)
        helper.checkPurchase(ok, listOf(purchase("other")))
        assertFalse(prefs.subscriptionPurchase)
        // The no-argument checkPurchase sets isPurchased here from oneTimePurchase alone, since
        // subscriptionPurchase was cleared just above.
        prefs.oneTimePurchase = true
        helper.checkPurchase()
        assertTrue(prefs.isPurchased)
        assertFailToast(helper::onPurchasesUpdated, R.string.sub_purchase_problem)
    }

    @Test
    fun multiSkusAltSetsSubscriptionPurchaseForAnyTerm() {
        val helper = BillingHelperSubscriptionSubsPrefMultiSKUSAlt(activity, activity, priceInfo)
        // The three-month term counts the same as the yearly term does in the other multi-term
        // helper.
        helper.checkPurchase(ok, listOf(purchase(id(R.string.product_id_subscribe_threemonth))))
        assertTrue(prefs.subscriptionPurchase)
        helper.checkPurchase(ok, listOf(purchase("other")))
        assertFalse(prefs.subscriptionPurchase)
        assertFailToast(helper::onPurchasesUpdated, R.string.sub_purchase_problem)
    }

    @Test
    fun consumableHelperSetsOneTimePurchaseOnlyWhenNotConsumable() {
        val sku = id(R.string.product_id_purchase)
        val helper = ConsumablePurchaseHelper(activity, activity, listOf(sku), false)
        helper.checkPurchase(ok, listOf(purchase(sku)))
        assertTrue(prefs.oneTimePurchase)
        helper.setSetConsumable(true)
        // In consumable mode, a check without the product leaves the earlier true flag untouched.
        helper.checkPurchase(ok, listOf(purchase("other")))
        assertTrue(prefs.oneTimePurchase)
        // A bought consumable goes to consumeAsync; the unconnected client answers without success.
        helper.onPurchasesUpdated(ok, mutableListOf(purchase(sku)))
        assertFalse(activity.success)
        // ITEM_ALREADY_OWNED shows no toast; the null check holds because no toast has been shown
        // earlier in this test.
        helper.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFailToast(helper::onPurchasesUpdated, R.string.inapp_purchase_problem)
    }
}
