package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view, which is not served: a blank view of its
 * ad size whose loadAd answers its listener later on the main thread.
 */
public class AdView extends View {
	private AdListener listener;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width == AdSize.FULL_WIDTH ? MeasureSpec.getSize(widthSpec) : Math.round(adSize.width * density);
		setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(Math.round(adSize.height * density), heightSpec));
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

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
