/*
 * Grid screen listing the images from AppUtils.getImagePaths. Each path becomes a FrameItem handed
 * to an ImageAdapter bound to the grid. Tapping a cell opens PhotoDetailsCommonActivity with the
 * full path array and the tapped index; when offline, only positions 0 to 50 open. A standard
 * banner is added to a container that is hidden while offline and shown once an ad loads.
 */
package com.app.photo;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.app.photo.adapter.FrameItem;
import com.app.photo.adapter.ImageAdapter;
import com.app.photo.util.AppUtils;
import com.app.pinchzoom.PhotoDetailsCommonActivity;
import com.design.wallpaper.desiner.mehndi.all.types.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MakeImageActivity extends BaseActivity {
	private GridView gridView;
	private ImageAdapter adapter;
	/**
	 * frames and imagePaths stay index-aligned, so a grid position also indexes imagePaths in
	 * openPhotoDetails.
	 */
	private ArrayList<FrameItem> frames = new ArrayList<FrameItem>();
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private AdView adView;

	private void openPhotoDetails(int position) {
		try {
			Intent intent = new Intent(asActivity(),
					PhotoDetailsCommonActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			// The receiver gets every path plus the tapped one's place in the array.
			intent.putExtra("img_path", imagePaths.toArray(new String[imagePaths
					.size()]));
			intent.putExtra("position", position);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadImages() {
		frames.clear();
		imagePaths.addAll(AppUtils
				.getImagePaths(asActivity()));
		// Example: three paths give ids "0", "1" and "2" and titles Frame1, Frame2 and Frame3,
		// each with no thumbnail.
		for (int k = 0; k < imagePaths.size(); k++) {
			FrameItem frameItem = new FrameItem(k + "", "Frame" + (k + 1),
					imagePaths.get(k), null);
			frames.add(frameItem);
		}
		// setItems copies the list into the adapter and notifies the grid to redraw.
		adapter.setItems(frames);
	}

	private void loadBannerAd() {
		try {
			final LinearLayout layout = findViewById(R.id.layout);
			adView = new AdView(this);
			adView.setAdUnitId(getResources().getString(
					R.string.banner_ad_unit_id));
			adView.setAdSize(AdSize.BANNER);
			// The ad is requested even when offline; the container is hidden instead, and
			// onAdLoaded makes it visible if a load still succeeds.
			adView.loadAd(createAdRequest(asActivity()));
			layout.addView(adView);
			if (!AppUtils.isOnline(asActivity()))
				layout.setVisibility(View.GONE);

			adView.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					layout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int arg0) {

				}

				@Override
				public void onAdClosed() {

				}

				@Override
				public void onAdOpened() {

				}

			});

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_image);
		// Called after setContentView because it looks up the banner container in this layout.
		loadBannerAd();
		gridView = findViewById(R.id.listView);
		adapter = new ImageAdapter(asActivity());
		gridView.setAdapter(adapter);
		loadImages();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: when offline, position 50 opens the detail screen while position 51
				// shows the connection message; when online, every position opens.
				if (AppUtils.isOnline(asActivity())
						|| position <= 50)
					openPhotoDetails(position);
				else
					AppUtils
							.showMessage(asActivity(),
									getString(R.string.connection_required_for_more));

			}
		});
		trackScreen("Mehndi All:Image Selection");
	}

	@Override
	public void onDestroy() {

		try {
			// Guarded and wrapped so an ad error cannot stop super.onDestroy from running.
			if (adView != null)
				adView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {

		try {
			// Paused before super.onPause; resume below runs after super.onResume.
			if (adView != null)
				adView.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (adView != null)
				adView.resume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
