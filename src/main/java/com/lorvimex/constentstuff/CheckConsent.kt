/*
 * Reads the IAB TCF consent strings from default SharedPreferences and drives the User Messaging
 * Platform consent form flow. Construction takes a snapshot of those strings and passes the
 * purpose-consent value to Prefs. initConsentCheck then records the status and requests an
 * asynchronous consent info update; when a form is available, that update calls loadForm. loadForm
 * shows the form only while consent is REQUIRED. After each dismissal it re-checks ad serving,
 * prepares MainMenu's banner and interstitial when allowed, and calls itself again. AdsAreServing,
 * canShowAds and canShowPersonalizedAds decide from the stored bit strings whether ads may run.
 */
package com.lorvimex.constentstuff

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.lorvimex.admobstuff.GetAdInfo
import com.lorvimex.configs.FileDirectories
import com.lorvimex.controller.local.activity.MainMenu
import com.lorvimex.utilskotlin.Prefs

/**
 * mActivity hosts every consent form and is checked for MainMenu before ads are reloaded. context
 * is kept as mContext and is what AdsAreServing passes to canShowPersonalizedAds.
 */
class CheckConsent(
    val mActivity: Activity,
    context: Context
) {
    private var mContext: Context = context
    private var prefs = Prefs(mActivity)
    private var getAdInfo: GetAdInfo = GetAdInfo(mContext)
    val CONSENTSTUFF = "Consentstuff"
    /**
     * consentStatus is read live from this object on every check below, so the results can change
     * after requestConsentInfoUpdate completes or a form is dismissed.
     */
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(mActivity)
    private var consentForm: ConsentForm? = null
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(mActivity)
    var editor: SharedPreferences.Editor = preferences.edit()
    /**
     * Missing key defaults to "0", so the toLong in init sees "0" rather than null.
     */
    var consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
    /**
     * The cached strings are overwritten by AdsAreServing and CheckAdservingCustomDialog, so they
     * hold the values from the last such call, not only from construction.
     */
    private var LegitimateInterests =
        preferences.getString("IABTCF_PurposeLegitimateInterests", "")
    private var vendorconsent = preferences.getString("IABTCF_VendorConsents", "")

    /**
     * Runs after the property initializers above in declaration order, so preferences and
     * consinfosaved are already filled when this block reads them.
     */
    init {
        /**
         * Values of Purpose Consents
          To get user consent for application, you are need IABTCF_PurposeConsents data
         *          0 = No Consent given
         *
         *           1 = Consent given
         */

        val l_interests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        // The two locals here are only logged. The fields read the same keys, but the fields are
        // what later methods use.
        val v_LegitimateInterests = preferences.getString("IABTCF_VendorLegitimateInterests", "")

        Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is $consinfosaved")
        Log.e(CONSENTSTUFF, " IABTCF_PurposeLegitimateInterests consinfo interests is $l_interests")
        Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is $vendorconsent")
        Log.e(
            CONSENTSTUFF,
            " IABTCF_VendorLegitimateInterests vendor consent is $v_LegitimateInterests"
        )

        // The stored bit string is parsed as a decimal number, so "1011" becomes 1011. A value
        // with non-digit characters, or more than 19 digits (beyond Long's range), makes toLong
        // throw NumberFormatException.
        prefs.setPurposeConsent(consinfosaved!!.toLong())

    }


    /**
     * Clears UMP's stored consent state; behaves the same as ResetConsent.
     */
    fun resetConsent() {
        consentInformation.reset()
    }


    /**
     * Entry point for the flow. It stores the current status, then starts the asynchronous update
     * whose success callback may lead to loadForm. The dialog therefore appears only after this
     * call returns.
     */
    fun initConsentCheck() {

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Captured once for logging and storing; the when below reads the property again.
        val consentStatus: Int = consentInformation.consentStatus

        Log.e(CONSENTSTUFF, " Consent Status is " + consentStatus)

        // Every status except REQUIRED is stored, so Prefs keeps the last non-required status seen
        // at startup.
        when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.UNKNOWN -> {
                Log.e(CONSENTSTUFF, " Consent type is unknown " + consentStatus)
                prefs.setConsentStatus(consentStatus)
            }
            ConsentInformation.ConsentStatus.REQUIRED -> {
                // nothing stored while consent is still required
            }
            ConsentInformation.ConsentStatus.OBTAINED -> {
                Log.e(CONSENTSTUFF, " Consent type is obtained " + consentStatus)
                prefs.setConsentStatus(consentStatus)
            }
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                Log.e(CONSENTSTUFF, " Consent type is not required " + consentStatus)
                prefs.setConsentStatus(consentStatus)
            }
        }

        // Both callbacks run later on completion. A failure is silently ignored, leaving no form
        // loaded until initConsentCheck or loadFormoptionsfromUserlink runs again.
        consentInformation.requestConsentInfoUpdate(mActivity,
            params,

            { // close first onSuccess
                // The form is loaded only when UMP reports one is available; otherwise nothing
                // further happens.
                if (consentInformation.isConsentFormAvailable) {

                    loadForm()

                }

            },
            {
                // close second onFailure

            }  // end onFailure


        ) // end on requestConsentInfoUpdate

    }


    /**
     * Loads a fresh form each time and is re-entered from its own dismissal callback, forming a
     * loop that lasts as long as the status stays REQUIRED.
     */
    fun loadForm() {

        UserMessagingPlatform.loadConsentForm(
            mActivity,
            object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
                override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {

                    // A loaded form is shown only while status is REQUIRED; otherwise the loaded
                    // form is dropped. This is what ends the reload loop once the user has
                    // answered.
                    if (consentInformation.consentStatus
                        == ConsentInformation.ConsentStatus.REQUIRED
                    ) {

                        consentForm.show(
                            mActivity,
                            object : ConsentForm.OnConsentFormDismissedListener {
                                override fun onConsentFormDismissed(consentFormError: FormError?) {

                                    // Handle dismissal by reloading form.

                                    // here initialize and load the ads
                                    if (AdsAreServing()) {
                                        Log.e(
                                            CONSENTSTUFF,
                                            " Adserving is true after dialog closed"
                                        )
                                        // Ads are prepared only when AdsAreServing returned true
                                        // and the host is MainMenu. The smart cast lets its
                                        // methods be called directly.
                                        if (mActivity is MainMenu) {
                                            Log.e(
                                                FileDirectories.MAINTAG,
                                                " Consent comes from MainActivity "
                                            )
                                            mActivity.prepareAdmobBanner()
                                            mActivity.prepareinterstitial()

                                        }
                                    } else {
                                        Log.e(CONSENTSTUFF, " Ads are not serving")
                                    }

                                    // This check only logs; the obtained status is not written to
                                    // Prefs here.
                                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {

                                        Log.e(
                                            CONSENTSTUFF,
                                            "Consentstatus is obtained on load form"
                                        )
                                    }

                                    Log.e(CONSENTSTUFF, " Consent form dissmissed callback")

                                    val mainpreferences =
                                        PreferenceManager.getDefaultSharedPreferences(mActivity)
                                    // Refreshes the cached purpose string after the user's choice.
                                    // Unlike init, it does not pass the value to Prefs.
                                    consinfosaved = mainpreferences.getString(
                                        "IABTCF_PurposeConsents",
                                        "0"
                                    )

                                    Log.e(
                                        CONSENTSTUFF,
                                        "The saved IABTCF_PurposeConsents is $consinfosaved"
                                    )

                                    // Recursive reload: the next form is shown only if the status
                                    // is still REQUIRED, so dismissing after giving an answer
                                    // normally ends here.
                                    loadForm()

                                }
                            }
                        )
                    } // end if
                } // close on success
            },
            object : UserMessagingPlatform.OnConsentFormLoadFailureListener {
                // A load failure is only logged; no retry is made.
                override fun onConsentFormLoadFailure(formError: FormError) {

                    // Handle the error.
                    Log.e(FileDirectories.MAINTAG, "Form error is " + formError.message)
                }
            }
        ) //close form

    } // end loadForm

    /**
     * True only for REQUIRED, so UNKNOWN, OBTAINED and NOT_REQUIRED all return false.
     */
    fun isConsentRequired(): Boolean {

        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            return true
        }
        return false
    }


    /**
     * Every status except NOT_REQUIRED counts as true, including UNKNOWN before the first update
     * and OBTAINED after consent was given.
     */
    fun IsUserinEurope(): Boolean {
        // over Region switch the type -> only europe
        if (consentInformation.consentStatus
            != ConsentInformation.ConsentStatus.NOT_REQUIRED
        ) {
            return true
        }
        return false
    }


    /**
     * Acts only when consent applies. Its only lasting effect is refreshing the cached vendor and
     * purpose strings from preferences; it returns nothing.
     */
    fun CheckAdservingCustomDialog() {
        if (consentInformation.consentStatus
            != ConsentInformation.ConsentStatus.NOT_REQUIRED
        ) {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            if (vendorconsent!!.contains("1")) {
                // yes
            } else {
                // no
            }

            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        }

    }


    /**
     * Outside the consent region it returns true at once. Otherwise the result comes solely from
     * canShowPersonalizedAds, and the vendor, purpose-string and legitimate-interest checks before
     * it only branch or log.
     */
    fun AdsAreServing(): Boolean {

        // consent not needed outside Europe, ads can always be served
        if (consentInformation
                .consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED
        ) {
            return true
        }

        // Refreshes the cached fields so later readers, such as loadForm's dismissal callback, see
        // the current stored values.
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")

        /**
         * If Consent Form is show and they given
         * their consent with partner :  "vendorconsent" "the right to Admob partner so that, Show Admob Ads"
         * Else "vendorconsent" does not the right to Admob partner,
         * So that, Admob Ads can not show this mean: Show Non-Personalised Ads or not load the ad container
         */

        if (vendorconsent!!.contains("1")) {
            // Yes , Can show
        } else {
            // No , Can not show - Admob vendor info
        }


        // Matches the whole purpose string exactly; any string of another length or pattern takes
        // no branch.
        when (consinfosaved) {
            "1111111111" -> {

                // Yes, Can show - Admob purpose
            }
            "1" -> {

                // Yes , Can show - Admob purpose
            }


            // 11 => 1 means Consent
            "11" -> {

                // No, Can not show - Admob purpose
            }

            "1100001011" -> {

                // No, Can not show - Admob purpose
            }

            "1011" -> {
                // No, Can not show - Admob purpose
            }

            "1000001011" -> {

                // No, Can not show - Admob purpose
            }

            "1111001001" -> {

                // No, Can not show - Admob purpose
            }

            "1111001011" -> {

                // Yes, Can show - Admob purpose
            }

            "1111111011" -> {

                    // Yes, Can show - Admob purpose
            }

        }


        // Check if have a LegitimateInterests of Admob,
        // If Admob has LegitimateInterests, You don't necessary need a consent.
        if (LegitimateInterests == "0100111011" ||
            LegitimateInterests == "0100001011" ||
            LegitimateInterests == "0100111111" ||
            LegitimateInterests == "0100001111"
        ) {
            // Reached only when the purpose legitimate-interest string equals one of the four
            // patterns exactly. For example, "0100001011" has bits 2, 7, 9 and 10 set. This branch
            // only logs.
            Log.e(CONSENTSTUFF, " value legitim is true !!!")
        } else {
            Log.e(CONSENTSTUFF, " value legitim is false !!!")
        }


        // calculates if there is consent on the required purposes
        if (canShowPersonalizedAds(mContext)) {

            Log.e(CONSENTSTUFF, " Can show pers. ads is true !!!")
        } else {
            Log.e(CONSENTSTUFF, " Can show pers. ads is false !!!")
            // Once consent applies, a failed personalized-ads check is the only way this method
            // returns false.
            return false
        }

        return true

    }


    /**
     * Lets the user reopen the form on demand. Unlike loadForm, it shows the form whatever the
     * current status, as long as the status is not NOT_REQUIRED.
     */
    fun loadFormoptionsfromUserlink() {

        if (consentInformation.consentStatus
            != ConsentInformation.ConsentStatus.NOT_REQUIRED
        ) {
            UserMessagingPlatform.loadConsentForm(
                mActivity,
                object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
                    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
                        consentForm.show(
                            mActivity,
                            object : ConsentForm.OnConsentFormDismissedListener {
                                override fun onConsentFormDismissed(formError: FormError?) {

                                    // ads are reloaded after the dialog was closed

                                    if (mActivity is MainMenu) {
                                        Log.e(
                                            FileDirectories.MAINTAG,
                                            " Consent comes from MainActivity "
                                        )
                                        // Here ads are prepared for MainMenu after any dismissal,
                                        // without consulting AdsAreServing first.
                                        mActivity.prepareAdmobBanner()
                                        mActivity.prepareinterstitial()

                                    }

                                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                        Log.e(CONSENTSTUFF, "Consentstatus is obtained ")
                                    }

                                    Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback")

                                    // Hands over to loadForm, which shows the form again only
                                    // while the status is REQUIRED.
                                    loadForm()

                                }
                            }
                        )
                    }
                },
                object : UserMessagingPlatform.OnConsentFormLoadFailureListener {
                    // A load failure here is ignored entirely, so the user sees no form and gets
                    // no message.
                    override fun onConsentFormLoadFailure(formError: FormError) {

                        // Handle the error.

                    }
                }
            )
        }
    }

    /**
     * Same effect as resetConsent.
     */
    fun ResetConsent() {
        consentInformation.reset()
    }

    // Consent SDK v2 / show or not ads after consent info

// For canShowAds(context)
// Good consent for Admob - Admob can serve non-personalised ads
    fun canShowAds(context: Context): Boolean {
        // Reads fresh values on every call through the application context. A missing key gives a
        // zero-length string, which is shorter than any index, so every hasAttribute check on it
        // is false.
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsents = preferences.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsents = preferences.getString("IABTCF_VendorConsents", "")!!
        val vendorLegitimateInterests = preferences.getString(
            "IABTCF_VendorLegitimateInterests",
            ""
        )!!
        val purposeLegitimateInterests = preferences.getString(
            "IABTCF_PurposeLegitimateInterests",
            ""
        )!!
        // Vendor bit 755 uses a 1-based position. It is true only if the string has at least 755
        // characters and character 754 (0-based) is '1'.
        var hasGoogleVendorConsent = hasAttribute(vendorConsents, 755)
        var hasGoogleVendorLI = hasAttribute(vendorLegitimateInterests, 755)

        // Check tcString for consent or legitimateInterests of each of our required purposes:
        // 1. Information storage and access
        // 2. Measure advertising performance
        // 7. Measure content performance
        // 9. Apply market research to generate audience insights
        // 10. Develop and improve products

        val requiredPurposeConsents = ArrayList<Int>()
        // Purpose 1 needs explicit consent. Purposes 2, 7, 9 and 10 may pass by either consent or
        // legitimate interest.
        requiredPurposeConsents.add(1)

        val requiredPurposeLITransparency = ArrayList<Int>()
        requiredPurposeLITransparency.add(2)
        requiredPurposeLITransparency.add(7)
        requiredPurposeLITransparency.add(9)
        requiredPurposeLITransparency.add(10)


        // Example: purposeConsents "1111111111" with vendor consent passes both checks. Without
        // vendor consent, the first check fails even though every purpose bit is set.
        return (
                hasConsentFor(requiredPurposeConsents, purposeConsents, hasGoogleVendorConsent)
                        && hasConsentOrLegitimateInterestFor(
                    requiredPurposeLITransparency,
                    purposeConsents,
                    purposeLegitimateInterests,
                    hasGoogleVendorConsent,
                    hasGoogleVendorLI
                ))
    }

    // For canShowPersonalizedAds(context)
    fun canShowPersonalizedAds(context: Context): Boolean {
        // Same structure as canShowAds, except that purposes 3 and 4 also need explicit consent,
        // making this the stricter test that AdsAreServing relies on.
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsents = preferences.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsents = preferences.getString("IABTCF_VendorConsents", "")!!
        val vendorLegitimateInterests = preferences.getString(
            "IABTCF_VendorLegitimateInterests",
            ""
        )!!
        val purposeLegitimateInterests = preferences.getString(
            "IABTCF_PurposeLegitimateInterests",
            ""
        )!!
        val hasGoogleVendorConsent = hasAttribute(vendorConsents, 755)
        val hasGoogleVendorLI = hasAttribute(vendorLegitimateInterests, 755)
        val requiredPurposeConsents = ArrayList<Int>()
        requiredPurposeConsents.add(1)
        // Example: purposeConsents "1011" sets purposes 1, 3 and 4, so the consent check passes if
        // vendor consent is present. Purpose 2 is '0' there and must pass through legitimate
        // interest.
        requiredPurposeConsents.add(3)
        requiredPurposeConsents.add(4)
        val requiredPurposeLITransparency = ArrayList<Int>()
        requiredPurposeLITransparency.add(2)
        requiredPurposeLITransparency.add(7)
        requiredPurposeLITransparency.add(9)
        requiredPurposeLITransparency.add(10)


        return (
                hasConsentFor(requiredPurposeConsents, purposeConsents, hasGoogleVendorConsent)
                        && hasConsentOrLegitimateInterestFor(
                    requiredPurposeLITransparency,
                    purposeConsents,
                    purposeLegitimateInterests,
                    hasGoogleVendorConsent,
                    hasGoogleVendorLI
                ))
    }

    /**
     * Indexes are 1-based. For "1011", index 3 reads input[2] = '1' (true), index 2 reads '0'
     * (false), and index 5 exceeds length 4 (false). Index 0 would read position -1 and throw.
     */
    private fun hasAttribute(input: String?, index: Int): Boolean {
        return input != null && input.length >= index && input[index - 1] == '1'
    }


    /**
     * Every listed purpose bit must be '1'. They are checked in order, and the first missing one
     * is logged and returns false. Only then does vendor consent decide, so an empty list returns
     * hasVendorConsent alone.
     */
    private fun hasConsentFor(
        indexes: List<Int>,
        purposeConsent: String?,
        hasVendorConsent: Boolean
    ): Boolean {
        for (index in indexes) {


            if (!hasAttribute(purposeConsent, index)) {
                Log.e(FileDirectories.MAINTAG, "hasConsentFor: denied for purpose #$index")
                return false
            }
        }
        return hasVendorConsent
    }


    /**
     * Each purpose passes if its LI bit and vendor LI are both set, or its consent bit and vendor
     * consent are both set. For example, purposeLI "0100001011" with vendor LI has bits 2, 7, 9
     * and 10, so the list 2, 7, 9, 10 passes with no consent at all. An empty list returns true.
     */
    fun hasConsentOrLegitimateInterestFor(
        indexes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        for (index in indexes) {
            val hasLegitimateInterest = hasAttribute(purposeLI, index) && hasVendorLI
            val hasConsent = hasAttribute(purposeConsent, index) && hasVendorConsent
            // Stops at the first purpose with neither route, after logging its number.
            if (!hasLegitimateInterest && !hasConsent) {
                Log.e(
                    FileDirectories.MAINTAG,
                    "hasConsentOrLegitimateInterestFor: denied for #$index"
                )
                return false
            }
        }
        return true
    }

}
