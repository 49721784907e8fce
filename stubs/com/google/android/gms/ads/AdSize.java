package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad size, which is not served: width and height in dp,
 * a width of -1 being the full width; g is the standard banner size.
 */
public class AdSize {
	public static final AdSize g = new AdSize(320, 50);
	final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
