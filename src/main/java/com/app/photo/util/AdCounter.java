package com.app.photo.util;

/**
 * Counter used to pace interstitial ads between full image views.
 */
public class AdCounter {
	/**
	 * Static, so one count is shared by every activity instance for the life of the process.
	 */
	public static int count = 1;
}
