/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump): the consent form type.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}

	void show(Activity activity, OnConsentFormDismissedListener onDismissed);

}
