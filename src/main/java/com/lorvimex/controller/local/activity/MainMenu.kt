/*
 * Starts the app's main menu. It runs the consent check first, and only when AdsAreServing then
 * returns true does it set up a banner and an interstitial, each skipped when the purchase flag in
 * Prefs is set. The buttons lead to a size dialog that starts a new game, to the saved game if its
 * file exists, to the manual and to the subscription screen. The interstitial loaded here is shown
 * from the size dialog, but only once it has finished loading.
 */
package com.lorvimex.controller.local.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.lorvimex.R
import com.lorvimex.constentstuff.CheckConsent
import com.lorvimex.databinding.MainMenuBinding
import com.lorvimex.premiumversion.SubscriptionActivityMulti
import com.lorvimex.utilskotlin.Prefs

/**
 * The launcher: runs the consent check, shows ads to users without premium, and opens a new or
 * the saved game, the manual and the premium screen.
 */
class MainMenu : AppCompatActivity() {

    private lateinit var binding: MainMenuBinding
    private lateinit var prefs: Prefs
    private lateinit var checkConsent: CheckConsent
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        prefs = Prefs(this)
        checkConsent = CheckConsent(this, this)
        // The check runs before AdsAreServing is asked, so both ad setups below depend on its
        // outcome.
        checkConsent.initConsentCheck()
        if (checkConsent.AdsAreServing()) {
            prepareAdmobBanner()
            prepareinterstitial()
        }

        binding.btnSingleplayer.setOnClickListener { chooseSize() }
        binding.btnSingleplayerContinue.setOnClickListener {
            // Play writes this file in onPause, so it exists once any game has been left; without
            // it the user gets a toast instead of an empty game.
            if (Play.saveFile(this).exists()) {
                startActivity(Intent(this, Play::class.java).putExtra(Play.EXTRA_CONTINUE, true))
            } else {
                Toast.makeText(this, R.string.no_saved_game, Toast.LENGTH_LONG).show()
            }
        }
        binding.btnManual.setOnClickListener { startActivity(Intent(this, Manual::class.java)) }
        binding.removeads.setOnClickListener {
            startActivity(Intent(this, SubscriptionActivityMulti::class.java))
        }
    }

    private fun chooseSize() {
        // The index of the tapped item picks the size: the second item, which 1, gives 16.
        val sizes = intArrayOf(9, 16)
        AlertDialog.Builder(this)
            .setTitle(R.string.choose_size)
            .setItems(arrayOf("9 × 9", "16 × 16")) { _, which ->
                interstitialAd?.let { if (it.isLoaded) it.show() }
                startActivity(Intent(this, Play::class.java).putExtra(Play.EXTRA_SIZE, sizes[which]))
            }
            .show()
    }

    fun prepareAdmobBanner() {
        if (prefs.isPurchased) return
        val adView = AdView(this)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = getString(R.string.admob_banner_id)
        // Clearing the container first keeps a second call from stacking two banners.
        binding.adViewContainer.removeAllViews()
        binding.adViewContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun prepareinterstitial() {
        if (prefs.isPurchased) return
        // The field stays null for buyers, so the dialog's show step is skipped for them.
        interstitialAd = InterstitialAd(this).apply {
            adUnitId = getString(R.string.admob_interstitial_id)
            loadAd(AdRequest.Builder().build())
        }
    }
}
