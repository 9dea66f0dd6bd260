/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump): the request parameters.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {

	private ConsentRequestParameters() {
	}

	public static final class Builder {

		public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
			return this;
		}

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}

	}

}
