/*
 * Splash screen that initializes the Mobile Ads SDK with the app id, shows the version name, then
 * after 3 seconds opens ImageSelection and finishes itself. When offline it shows a connection
 * message first but still moves on.
 */
package com.app.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.app.photo.util.AppUtils;
import com.design.wallpaper.desiner.mehndi.all.types.R;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends BaseActivity {
	/**
	 * Created along with the activity on the main thread, so the delayed runnable runs on the UI
	 * thread.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash2);
		try {
			MobileAds.initialize(asActivity(),
					getString(R.string.app_ad_id));
		} catch (Exception e) {
			e.printStackTrace();
		}
		final TextView versionText = findViewById(R.id.txt_version);
		versionText.setText("Version " + AppUtils.getVersionName(asActivity()));

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!AppUtils.isOnline(asActivity()))
					AppUtils.showMessage(asActivity(),
							"Internet connection required.");
				Intent intent = new Intent(asActivity(), ImageSelection.class);
				startActivity(intent);
				// Finishing removes the splash from the back stack, so back from ImageSelection
				// does not return here.
				finish();
			}
		}, 3000);

	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before its 3 seconds cancels the move to ImageSelection.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
