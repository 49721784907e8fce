package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view, which is not served: a blank view whose
 * loadAd answers its listener later on the main thread. a(), b() and c() are resume, pause and
 * destroy.
 */
public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		final boolean loaded = AdRequest.online(getContext());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdRequest.tell(listener, loaded);
			}
		});
	}

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
