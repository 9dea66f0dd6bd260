/*
 * Drives MainMenu through Robolectric: creating it runs the consent check, each button starts its
 * screen, and the banner depends on stored consent and the purchase flag. Launches are read from
 * the shadow's queue of started intents, and each nextStartedActivity call takes one intent off
 * that queue, so every check sees only the launch made since the previous one.
 */
package com.lorvimex.controller.local.activity

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdView
import com.lorvimex.R
import com.lorvimex.premiumversion.SubscriptionActivityMulti
import com.lorvimex.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    private fun MainMenu.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * setup runs the activity through create, start and resume, so anything done on creation has
     * already happened when this returns.
     */
    private fun start() = Robolectric.buildActivity(MainMenu::class.java).setup().get()

    /**
     * Grants all ten purposes by both consent and legitimate interest and sets every vendor up to
     * position 755, so the consent check allows ads; it has to run before start().
     */
    private fun allowAds() {
        val granted = "1111111111"
        val google = "1".repeat(755)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("IABTCF_PurposeConsents", granted)
            .putString("IABTCF_PurposeLegitimateInterests", granted)
            .putString("IABTCF_VendorConsents", google)
            .putString("IABTCF_VendorLegitimateInterests", google)
            .commit()
    }

    @Test
    fun showsTheMenuRunsTheConsentCheckAndEachButtonStartsItsScreen() {
        val activity = start()
        assertTrue(activity.findViewById<View>(R.id.btnSingleplayer)!!.isShown)
        // consentStatus is the key the consent check writes, so its presence shows the menu ran
        // that check on creation.
        assertTrue(activity.getSharedPreferences("Sudokuunlimited", Context.MODE_PRIVATE).contains("consentStatus"))
        val shadow = shadowOf(activity)

        activity.click(R.id.btnSingleplayer)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 in the size list is the 16 board, as the extra checked below shows.
        dialog.listView.performItemClick(null, 1, 0)
        val game = shadow.nextStartedActivity
        assertEquals(Play::class.java.name, game.component!!.className)
        assertEquals(16, game.getIntExtra(Play.EXTRA_SIZE, 0))

        activity.click(R.id.btnSingleplayerContinue)
        assertNull(shadow.nextStartedActivity)
        assertEquals(activity.getString(R.string.no_saved_game), ShadowToast.getTextOfLatestToast())
        // An empty save file is enough for the menu to start Play with EXTRA_CONTINUE set.
        Play.saveFile(activity).writeText("")
        activity.click(R.id.btnSingleplayerContinue)
        assertTrue(shadow.nextStartedActivity.getBooleanExtra(Play.EXTRA_CONTINUE, false))

        activity.click(R.id.btnManual)
        assertEquals(Manual::class.java.name, shadow.nextStartedActivity.component!!.className)
        activity.click(R.id.removeads)
        assertEquals(SubscriptionActivityMulti::class.java.name, shadow.nextStartedActivity.component!!.className)
    }

    @Test
    fun aBannerIsShownWhenConsentAllowsAdsButNotToPremiumUsers() {
        allowAds()
        val container = start().findViewById<FrameLayout>(R.id.ad_view_container)!!
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is AdView)

        // With the purchase flag set here, the next menu started keeps its ad container empty even
        // though ads are allowed.
        Prefs(RuntimeEnvironment.getApplication()).setPurchased(true)
        assertEquals(0, start().findViewById<FrameLayout>(R.id.ad_view_container)!!.childCount)
    }
}
