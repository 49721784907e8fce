package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad listener, which is not served. The stand-in never
 * sends onAdOpened.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}

	public void onAdOpened() {
	}
}
