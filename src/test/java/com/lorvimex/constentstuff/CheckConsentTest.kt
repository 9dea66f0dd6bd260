/*
 * Checks CheckConsent's ad decisions against IAB TCF strings in the default shared preferences,
 * and its region and form handling as the consent status changes. consent() stores the four
 * strings before it builds each checker, and stored() reads the Sudokuunlimited preferences where
 * the checker writes its results. The status is moved by reflection, because ConsentInformation
 * has no setter for it.
 */
package com.lorvimex.constentstuff

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckConsentTest {

    /**
     * One resumed activity serves as both the Context and the Activity that CheckConsent takes.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Google is vendor 755: the vendor strings carry '1' at that position. */
    private val google = "0".repeat(754) + "1"

    /** Stores TCF strings the way a consent form does, then builds the checker. */
    private fun consent(purposes: String, purposeLI: String = "", vendors: String = google, vendorLI: String = ""): CheckConsent {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_PurposeLegitimateInterests", purposeLI)
            .putString("IABTCF_VendorConsents", vendors).putString("IABTCF_VendorLegitimateInterests", vendorLI).commit()
        return CheckConsent(activity, activity)
    }

    /**
     * Reads the raw map value, so the assertions compare boxed types too: a stored Long only
     * equals a Long literal.
     */
    private fun stored(key: String) = activity.getSharedPreferences("Sudokuunlimited", Context.MODE_PRIVATE).all[key]

    @Test
    fun fullConsentServesAds() {
        val check = consent("1111111111")
        assertEquals(1111111111L, stored("purposeConsent"))
        consent("11111111111")
        // 11111111111 exceeds Int's maximum of 2147483647, so this only passes if the
        // eleven-character string is stored as a Long.
        assertEquals(11111111111L, stored("purposeConsent"))
        assertTrue(check.canShowAds(activity))
        assertTrue(check.canShowPersonalizedAds(activity))
        assertTrue(check.AdsAreServing())
    }

    @Test
    fun legitimateInterestStandsInForConsentPerPurpose() {
        // Purposes 1, 3 and 4 have consent and purposes 2, 7, 9 and 10 have only legitimate
        // interest; Google has both vendor consent and vendor legitimate interest.
        val check = consent("1011000000", "0100001011", google, google)
        assertTrue(check.canShowAds(activity))
        assertTrue(check.canShowPersonalizedAds(activity))
        assertTrue(check.hasConsentOrLegitimateInterestFor(listOf(2, 7, 9, 10), "1011000000", "0100001011", true, true))
        // With the last flag false, purposes 2, 7, 9 and 10 no longer count, because they hold
        // only legitimate interest; below, purpose 2 passes under the same flags because there it
        // has consent.
        assertFalse(check.hasConsentOrLegitimateInterestFor(listOf(2, 7, 9, 10), "1011000000", "0100001011", true, false))
        assertTrue(check.hasConsentOrLegitimateInterestFor(listOf(2), "0100000000", "", true, false))
    }

    @Test
    fun missingPurposeOrVendorDeniesAds() {
        assertFalse(consent("0000000000").AdsAreServing())
        assertFalse(consent("1100000000").canShowPersonalizedAds(activity))
        // A one-character vendor string has no position 755.
        assertFalse(consent("1111111111", vendors = "1").canShowAds(activity))
        assertFalse(consent("1011000000", "0100001011", google, "").canShowAds(activity))
    }

    @Test
    fun statusDecidesRegionAndFormHandling() {
        val check = consent("0")
        val status = ConsentInformation::class.java.getDeclaredField("consentStatus").apply { isAccessible = true }
        assertFalse(check.isConsentRequired())
        assertTrue(check.IsUserinEurope())
        check.initConsentCheck()
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, stored("consentStatus"))
        check.loadFormoptionsfromUserlink()
        status.setInt(check.consentInformation, ConsentInformation.ConsentStatus.REQUIRED)
        assertTrue(check.isConsentRequired())
        check.resetConsent()
        assertFalse(check.isConsentRequired())
        // With NOT_REQUIRED, ads serve even though the stored string denies purpose 1.
        status.setInt(check.consentInformation, ConsentInformation.ConsentStatus.NOT_REQUIRED)
        assertFalse(check.IsUserinEurope())
        assertTrue(check.AdsAreServing())
        check.ResetConsent()
        assertTrue(check.IsUserinEurope())
    }
}
