/*
 * Plain holder for one grid entry: id, display title, image path and an optional thumbnail bitmap.
 */
package com.app.photo.adapter;

import android.graphics.Bitmap;

public class FrameItem {
	public String id;
	public String title;
	public String imagePath;
	Bitmap thumbnail;

	public FrameItem(String id, String title, String imagePath,
			Bitmap thumbnail) {
		this.id = id;
		this.title = title;
		this.imagePath = imagePath;
		this.thumbnail = thumbnail;
	}
}
