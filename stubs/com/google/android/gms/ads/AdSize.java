package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad size, which is not served: width and height in dp,
 * a width of FULL_WIDTH being the full width.
 */
public class AdSize {
	public static final int FULL_WIDTH = -1;
	public static final AdSize BANNER = new AdSize(320, 50);
	final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
