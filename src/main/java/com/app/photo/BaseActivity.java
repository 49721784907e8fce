/*
 * Base for the app's screens. In onCreate it drops the window title, and it lazily builds an ad
 * request that later calls reuse. The request is cached in a per-instance field, so each activity
 * object builds its own on the first call.
 */
package com.app.photo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.app.photo.util.Logger;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class BaseActivity extends FragmentActivity {
	private AdRequest adRequest = null;

	// Builds the ad request once and reuses it afterwards
	public AdRequest createAdRequest(Activity activity) {
		// If building throws, the field stays null and null is returned, so the next call tries
		// again.
		if (adRequest == null) {
			try {
				Logger.d("AdRequest", "NEW");
				Bundle extras = new Bundle();
				extras.putBoolean("tag_for_under_age_of_consent", false);
				extras.putString("max_ad_content_rating", "G");
				adRequest = new AdRequest.Builder()
						.tagForChildDirectedTreatment(false)
						.addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.addTestDevice("CC322FAEE0902CA1C734FB9337AB3691")
						.addTestDevice("30B54DE66B545A5231C86F1E4FB3FA0B").build();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else
			Logger.d("AdRequest", "OLD");
		return adRequest;
	}

	public void trackScreen(String name) {
	}

	public Activity asActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before content is set; subclasses call super.onCreate
		// first, so their setContentView comes after this.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
