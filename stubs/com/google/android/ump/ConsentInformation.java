/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump), an ad-consent service
 * that is not rebuilt here. With no consent service, the status stays UNKNOWN, no form is
 * available and an update request answers through its failure listener.
 */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

	public interface ConsentStatus {
		int UNKNOWN = 0;
		int NOT_REQUIRED = 1;
		int REQUIRED = 2;
		int OBTAINED = 3;
	}

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}

	private int consentStatus = ConsentStatus.UNKNOWN;

	public int getConsentStatus() {
		return consentStatus;
	}

	public boolean isConsentFormAvailable() {
		return false;
	}

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
		onFailure.onConsentInfoUpdateFailure(new FormError("No consent service available"));
	}

	public void reset() {
		consentStatus = ConsentStatus.UNKNOWN;
	}

}
