package com.app.photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here, as the system does: the launcher activity from
 * the manifest, then, after the splash's 3 seconds, the activity it started. Prints each screen's
 * activity and texts. Not part of the test suite: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		show(shadowOf(splash).getNextStartedActivity());
	}

	private static Activity show(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		System.out.println("== " + activity.getClass().getName());
		printTexts(activity.getWindow().getDecorView());
		return activity;
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
