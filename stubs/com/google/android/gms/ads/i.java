package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial ad, which is not served. a() is loaded,
 * b() loading; c() shows a loaded ad, which the user is taken to close at once.
 */
public class i {
	private final Context context;
	private AdListener listener;
	private boolean loaded, loading;

	public i(Context context) {
		this.context = context;
	}

	public void a(String adUnitId) {
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	public void a(AdRequest request) {
		loading = true;
		final boolean online = AdRequest.online(context);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loading = false;
				loaded = online;
				AdRequest.tell(listener, online);
			}
		});
	}

	public boolean a() {
		return loaded;
	}

	public boolean b() {
		return loading;
	}

	public void c() {
		if (!loaded)
			return;
		loaded = false;
		if (listener != null)
			listener.b();
	}
}
