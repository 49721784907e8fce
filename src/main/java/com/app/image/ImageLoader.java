package com.app.image;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Puts the image at an asset path into a view.
 */
public class ImageLoader {
	private Activity activity;

	public ImageLoader(Activity activity) {
		this.activity = activity;
	}

	public void loadImage(String path, ImageView view) {
		view.setImageBitmap(BitmapLoader.loadBitmap(activity, path));
	}
}
