/* Stand-in for the ad service's AdListener (stubs/): the callbacks the app overrides, doing nothing. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
