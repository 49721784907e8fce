/*
 * Grid adapter backed by its own copy of the FrameItem list. setItems replaces that copy and
 * notifies the grid; getCount and getItem read it. getView inflates or reuses a cell and asks
 * ImageLoader to fill its mask image from the item's path. Item ids are simply positions.
 */
package com.app.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.image.ImageLoader;
import com.design.wallpaper.desiner.mehndi.all.types.R;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until setItems is called.
	 */
	ArrayList<FrameItem> items = new ArrayList<FrameItem>();
	LayoutInflater inflater;
	ImageLoader imageLoader;

	Activity activity;

	public FrameItem getFrame(int position) {
		return items.get(position);
	}

	public ImageAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity);
	}

	public void setItems(ArrayList<FrameItem> items) {

		try {
			// Copying means later changes to the caller's list do not reach the grid until
			// setItems runs again.
			this.items.clear();
			this.items.addAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getFrame(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		ImageView originalView;
		ImageView maskView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// A recycled cell carries its ViewHolder in its tag, which skips the findViewById lookups.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_week, null);
			holder = new ViewHolder();
			holder.maskView = vi.findViewById(R.id.image_mask);
			holder.originalView = vi.findViewById(R.id.image_original);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		// On failure, for example an out-of-range position, the trace is printed and the cell is
		// returned with whatever image it last held.
		try {
			final FrameItem frame = items.get(position);
			imageLoader.loadImage(frame.imagePath, holder.maskView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}
}
