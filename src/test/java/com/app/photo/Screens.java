/*
 * Test helpers that reach each screen the way a user would: the splash is set up, the looper is
 * advanced past its delay, and each following activity is built from the intent its predecessor
 * started, so extras arrive exactly as the app sent them. offline clears the active network, so
 * isOnline reports false for every screen built after it.
 */
package com.app.photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import com.app.pinchzoom.PhotoDetailsCommonActivity;
import com.design.wallpaper.desiner.mehndi.all.types.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Opens the app's screens from its start, building each activity that the one before started,
 * as the system would.
 */
class Screens {
	/**
	 * With no active network info, isOnline reports offline; tests call this before building any
	 * screen.
	 */
	static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class named in the intent's component is built with that same intent and run through
		// setup, so it is created, started and resumed.
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	static ImageSelection home() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Three seconds of looper time lets the splash start home.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return (ImageSelection) next(splash);
	}

	static MakeImageActivity grid() throws Exception {
		ImageSelection home = home();
		home.findViewById(R.id.txt_Start).performClick();
		return (MakeImageActivity) next(home);
	}

	static PhotoDetailsCommonActivity fullView(int position) throws Exception {
		MakeImageActivity grid = grid();
		((GridView) grid.findViewById(R.id.listView)).performItemClick(null, position, position);
		return (PhotoDetailsCommonActivity) next(grid);
	}
}
