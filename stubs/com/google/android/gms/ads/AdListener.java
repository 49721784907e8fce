package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad listener, which is not served: a() loaded,
 * onAdFailedToLoad(int) failed, b() closed, c() another event that the stand-in never sends.
 */
public abstract class AdListener {
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}
}
