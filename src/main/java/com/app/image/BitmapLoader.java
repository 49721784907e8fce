package com.app.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes an image from the app's assets.
 */
public class BitmapLoader {

	/**
	 * Returns null when the image at that asset path cannot be read or decoded.
	 */
	public static Bitmap loadBitmap(Activity activity, String path) {
		try {
			InputStream in = activity.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
