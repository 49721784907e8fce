package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad size, which is not served: g is the standard
 * banner size.
 */
public class AdSize {
	public static final AdSize g = new AdSize(320, 50);

	public AdSize(int width, int height) {
	}
}
