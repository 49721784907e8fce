/*
 * Home screen that sets its layout, wires five tappable views to one shared click listener and
 * loads a large banner into a placeholder frame. The listener compares the clicked view by
 * reference to choose an action: open MakeImageActivity, show the disclaimer, rate, share the app,
 * or show more apps. The banner AdView is kept in a field so the pause, resume and destroy
 * callbacks can forward to it. Back press is replaced by a rate confirmation, since super is not
 * called.
 */
package com.app.photo;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.photo.util.AppDialogs;
import com.app.photo.util.AppUtils;
import com.app.photo.util.MessageDialogs;
import com.design.wallpaper.desiner.mehndi.all.types.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ImageSelection extends BaseActivity {
	private final String TAG = ImageSelection.class.getSimpleName();
	/**
	 * One dialog helper serves both the disclaimer message and the back-press confirmation.
	 */
	private MessageDialogs rateDialog = new MessageDialogs();
	private LinearLayout rateLayout, startLayout, shareLayout;
	private TextView disclaimerText;
	private TextView moreText;
	private AdView adView;

	/**
	 * Each branch matches the clicked view against one field by reference, so the view references
	 * set in initViews must be in place before any click arrives.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == startLayout) {
				try {
					Intent intent = new Intent(asActivity(),
							MakeImageActivity.class);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (v == disclaimerText) {
				rateDialog.showMessageDialog(asActivity(),
						getString(R.string.Disclaimer),
						getString(R.string.Disclaimer_msg));

			}
			if (v == rateLayout) {
				AppDialogs dialogs = new AppDialogs();
				dialogs.showRateDialog(asActivity(), getPackageName());
			}
			if (v == shareLayout) {
				trackScreen("Mehndi All:Share");
				AppUtils.shareApp(asActivity(),
						getPackageName());
			}
			if (v == moreText) {
				trackScreen("Mehndi All:MoreApp");
				AppDialogs dialogs = new AppDialogs();
				dialogs.showMoreAppsDialog(asActivity());
			}
		}
	};

	/**
	 * Must run after setContentView; an id missing from the layout gives null, and the
	 * setOnClickListener calls below would then throw.
	 */
	private void initViews() {
		moreText = findViewById(R.id.txt_more);
		rateLayout = findViewById(R.id.txt_Rate);
		startLayout = findViewById(R.id.txt_Start);
		shareLayout = findViewById(R.id.txt_share);
		disclaimerText = findViewById(R.id.txt_Disclaimer);
		moreText.setOnClickListener(clickListener);
		rateLayout.setOnClickListener(clickListener);
		startLayout.setOnClickListener(clickListener);
		shareLayout.setOnClickListener(clickListener);
		disclaimerText.setOnClickListener(clickListener);
	}

	/**
	 * When online, an ad is requested and the AdView is added only once it loads. When offline, no
	 * request is made and the placeholder shows a static promo image instead.
	 */
	private void loadBannerAd() {
		try {
			final FrameLayout placeholder = findViewById(R.id.fl_adplaceholder);
			adView = new AdView(this);
			adView.setAdUnitId(getResources().getString(
					R.string.banner_ad_unit_id));
			// Full width, and height 250.
			adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
			if (AppUtils.isOnline(asActivity()))
				adView.loadAd(createAdRequest(asActivity()));
			else
				placeholder.setBackgroundResource(R.drawable.promo_banner);

			adView.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					try {
						// Clearing first drops any earlier content, including this same AdView on
						// a repeat load, so addView does not fail on a view that already has a
						// parent.
						placeholder.removeAllViews();
					} catch (Exception e) {

					}
					try {
						placeholder.addView(adView);
					} catch (Exception e) {
						e.printStackTrace();
					}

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
			// Only a missing resource, such as the ad unit string or the promo drawable, is caught
			// here; other runtime exceptions reach onCreate.
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Without a call to super.onBackPressed the activity stays open here.
		rateDialog.showConfirmDialog(asActivity(), "Rate",
				"Would you like to give rate this app before exit?", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_selection);
		// initViews needs the layout set just above, and loadBannerAd looks up its placeholder in
		// the same layout.
		initViews();
		loadBannerAd();
		trackScreen("Mehndi All:ImageSelection");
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
			// The ad is paused before super.onPause and resumed after super.onResume, mirroring
			// the activity's own lifecycle order.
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
