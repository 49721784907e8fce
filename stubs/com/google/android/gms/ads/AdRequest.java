package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request, which is not served: only what the app
 * calls. A request "loads" a blank ad when the device has an active network and fails with a
 * network error otherwise; AdView and InterstitialAd answer later on the main thread, as the SDK
 * does.
 */
public class AdRequest {
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	static boolean online(Context context) {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	static void tell(AdListener listener, boolean loaded) {
		if (listener == null)
			return;
		if (loaded)
			listener.onAdLoaded();
		else
			listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
	}

	public static class Builder {
		public Builder tagForChildDirectedTreatment(boolean flag) {
			return this;
		}

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
			return this;
		}

		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
