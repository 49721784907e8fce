/*
 * Loads normal.ttf from the app assets as a Typeface, or returns null if it can't be read.
 */
package com.app.photo.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

	public static Typeface loadTypeface(Context context){
		try {
			return Typeface.createFromAsset(context.getAssets(), "normal.ttf");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
