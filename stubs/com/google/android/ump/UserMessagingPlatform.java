/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump): one consent state per
 * process; with no consent service, loading a form answers through the failure listener.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm consentForm);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(FormError formError);
	}

	private static final ConsentInformation consentInformation = new ConsentInformation();

	private UserMessagingPlatform() {
	}

	public static ConsentInformation getConsentInformation(Context context) {
		return consentInformation;
	}

	public static void loadConsentForm(Activity activity, OnConsentFormLoadSuccessListener onSuccess,
			OnConsentFormLoadFailureListener onFailure) {
		onFailure.onConsentFormLoadFailure(new FormError("No consent form available"));
	}

}
