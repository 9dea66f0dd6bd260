/*
 * Wraps one private SharedPreferences file holding the purchase flags and the consent values.
 * Every getter reads the file afresh, and every setter writes a single key with apply.
 */
package com.lorvimex.utilskotlin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings: what the user has bought and the consent state, kept in
 * SharedPreferences. Java, so Kotlin callers can use both the accessor and the property forms.
 */
public class Prefs {

	/**
	 * Renaming this or any key below leaves values stored under the old names unread.
	 */
	private static final String PREFS_NAME = "Sudokuunlimited";
	private static final String PURCHASED = "purchased";
	private static final String ONE_TIME_PURCHASE = "oneTimePurchase";
	private static final String SUBSCRIPTION_PURCHASE = "subscriptionPurchase";
	private static final String PURPOSE_CONSENT = "purposeConsent";
	private static final String CONSENT_STATUS = "consentStatus";

	private final SharedPreferences preferences;

	public Prefs(Context context) {
		this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean isPurchased() {
		// Absent keys read as false, so a fresh install counts as not purchased.
		return this.preferences.getBoolean(PURCHASED, false);
	}

	public void setPurchased(boolean purchased) {
		// apply commits in the background, but a later read through the same preferences already
		// sees the new value.
		this.preferences.edit().putBoolean(PURCHASED, purchased).apply();
	}

	public boolean getOneTimePurchase() {
		return this.preferences.getBoolean(ONE_TIME_PURCHASE, false);
	}

	public void setOneTimePurchase(boolean purchased) {
		this.preferences.edit().putBoolean(ONE_TIME_PURCHASE, purchased).apply();
	}

	public boolean getSubscriptionPurchase() {
		return this.preferences.getBoolean(SUBSCRIPTION_PURCHASE, false);
	}

	public void setSubscriptionPurchase(boolean purchased) {
		this.preferences.edit().putBoolean(SUBSCRIPTION_PURCHASE, purchased).apply();
	}

	/**
	 * The consent values are only written here; this class has no getters for them.
	 */
	public void setPurposeConsent(long purposeConsent) {
		this.preferences.edit().putLong(PURPOSE_CONSENT, purposeConsent).apply();
	}

	public void setConsentStatus(int consentStatus) {
		this.preferences.edit().putInt(CONSENT_STATUS, consentStatus).apply();
	}

}
