/*
 * Tests the premium screen, reached the way a user reaches it: launch() clicks the main menu's
 * remove-ads button and starts the activity from the intent that click produced. The cases cover
 * the plain button labels, the already-bought toast, how leaving by home or back recomputes
 * isPurchased from the purchase flags in Prefs, and how product details put a price into the
 * matching button.
 */
package com.lorvimex.premiumversion

import android.content.Intent
import android.widget.Button
import com.android.billingclient.api.ProductDetails
import com.lorvimex.R
import com.lorvimex.controller.local.activity.MainMenu
import com.lorvimex.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityMultiTest {

    private fun launch(): SubscriptionActivityMulti {
        val menu = Robolectric.buildActivity(MainMenu::class.java).setup().get()
        menu.findViewById<Button>(R.id.removeads)!!.performClick()
        val intent: Intent = shadowOf(menu).nextStartedActivity
        assertEquals(SubscriptionActivityMulti::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SubscriptionActivityMulti::class.java, intent).setup().get()
    }

    private fun SubscriptionActivityMulti.button(id: Int) = findViewById<Button>(id)!!

    @Test
    fun opensFromMainMenuWithLayoutLabelsAndBuysNothingWhileUnpaid() {
        val activity = launch()
        assertEquals(activity.getString(R.string.subscription_multi_monthly), activity.button(R.id.premiumbuttonmonthly).text)
        assertEquals(activity.getString(R.string.subscription_multi_threemonth), activity.button(R.id.premiumbuttonthreemonths).text)
        assertEquals(activity.getString(R.string.subscription_multi_yearly), activity.button(R.id.premiumbuttonyearly).text)
        // With no product details loaded, the monthly click produces neither a toast nor a
        // purchase.
        activity.button(R.id.premiumbuttonmonthly).performClick()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(Prefs(activity).isPurchased)
    }

    @Test
    fun boughtPremiumShowsAlreadyBoughtToast() {
        // The flag is set before launch, so the screen starts with the subscription already
        // recorded.
        Prefs(RuntimeEnvironment.getApplication()).subscriptionPurchase = true
        val activity = launch()
        activity.button(R.id.premiumbuttonyearly).performClick()
        assertEquals(activity.getString(R.string.premium_already_bought), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeAndBackSyncIsPurchasedAndClose() {
        val activity = launch()
        val prefs = Prefs(activity)
        prefs.oneTimePurchase = true
        // clickMenuItem returns true only if the activity handled the home item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        // isPurchased follows oneTimePurchase when leaving by home, and becomes false when leaving
        // by back once that flag is cleared.
        assertTrue(prefs.isPurchased)
        assertTrue(activity.isFinishing)
        val other = launch()
        prefs.oneTimePurchase = false
        other.onBackPressed()
        assertFalse(prefs.isPurchased)
        assertTrue(other.isFinishing)
    }

    @Test
    fun productsListWritesEachPriceIntoItsButton() {
        val activity = launch()
        // ProductDetails is built from its JSON through a constructor that is not public, reached
        // by reflection.
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        // The productId matches the yearly product and the single offer has one pricing phase;
        // 9990000 micros is 9.99 in the currency, and formattedPrice is the text the button gets.
        val details = constructor.newInstance(
            """{"productId":"${activity.getString(R.string.product_id_subscribe_yearly)}","type":"subs",""" +
                """"title":"Yearly","name":"Yearly","description":"","subscriptionOfferDetails":[{"offerIdToken":"t",""" +
                """"pricingPhases":[{"formattedPrice":"9,99 €","priceAmountMicros":9990000,"priceCurrencyCode":"EUR",""" +
                """"billingPeriod":"P1Y","billingCycleCount":0,"recurrenceMode":1}]}]}""")
        activity.theProductsList(listOf(details))
        // The yearly label is followed by a space and the formatted price; the monthly button
        // keeps its bare label because no details name its product.
        assertEquals(activity.getString(R.string.subscription_multi_yearly) + " 9,99 €", activity.button(R.id.premiumbuttonyearly).text.toString())
        assertEquals(activity.getString(R.string.subscription_multi_monthly), activity.button(R.id.premiumbuttonmonthly).text)
    }
}
