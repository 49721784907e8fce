/*
 * Robolectric tests of the splash and home screens: the version text and its font, the timed
 * hand-off to home, each home button's dialog or intent, the rate prompt on back, and the ad
 * placeholder online and offline. Store actions are checked by the Uri of the next started
 * activity, which carries the market scheme unless a test leaves only the web link resolvable.
 * clickLatestDialog is shared with the full-view tests, which press the same rate and more-apps
 * dialogs.
 */
package com.app.photo;

import static com.app.photo.Screens.home;
import static com.app.photo.Screens.next;
import static com.app.photo.Screens.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.design.wallpaper.desiner.mehndi.all.types.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The application id, from which the expected store links are built.
	 */
	private static final String PACKAGE = "com.design.wallpaper.desiner.mehndi.all.types";

	@Test
	public void splashShowsVersionThenOpensHome() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		TextView version = splash.findViewById(R.id.txt_version);
		assertEquals("Version 1.0", version.getText().toString());
		// Robolectric's typeface shadow records the family the font was created from, here the
		// file name normal.ttf.
		assertEquals("normal.ttf", shadowOf(version.getTypeface()).getFontDescription().getFamilyName());
		// Advancing the main looper by three seconds runs the splash's delayed start of home.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(next(splash) instanceof ImageSelection);
		// The splash must be finishing once home starts, and online it shows no toast.
		assertTrue(splash.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineSplashSaysConnectionRequiredAndMovesOn() throws Exception {
		offline();
		assertTrue(home() instanceof ImageSelection);
		// Offline the splash still moves on to home, after showing the connection toast.
		assertEquals("Internet connection required.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startOpensGrid() throws Exception {
		ImageSelection home = home();
		home.findViewById(R.id.txt_Start).performClick();
		assertTrue(next(home) instanceof MakeImageActivity);
	}

	@Test
	public void disclaimerShowsItsDialog() throws Exception {
		ImageSelection home = home();
		home.findViewById(R.id.txt_Disclaimer).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.Disclaimer), shadowOf(dialog).getTitle().toString());
		assertEquals(home.getString(R.string.Disclaimer_msg), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void rateOkOpensStorePage() throws Exception {
		ImageSelection home = home();
		home.findViewById(R.id.txt_Rate).performClick();
		// The positive button of the dialog titled RATE starts a view of the market details link.
		assertEquals("RATE", clickLatestDialog(AlertDialog.BUTTON_POSITIVE));
		assertEquals("market://details?id=" + PACKAGE, shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateFallsBackToWebStoreWithoutStoreApp() throws Exception {
		String web = "https://play.google.com/store/apps/details?id=" + PACKAGE;
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web link gets a resolving activity here.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// With activity checking on, startActivity throws ActivityNotFoundException for an intent
		// nothing resolves, so the market attempt fails and the web fallback is what starts.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ImageSelection home = home();
		home.findViewById(R.id.txt_Rate).performClick();
		clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareSendsStoreLinkThroughChooser() throws Exception {
		ImageSelection home = home();
		home.findViewById(R.id.txt_share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsOkSearchesStoreForAppName() throws Exception {
		ImageSelection home = home();
		home.findViewById(R.id.txt_more).performClick();
		assertEquals("More Apps", clickLatestDialog(AlertDialog.BUTTON_POSITIVE));
		// The app name is encoded into the search query, its space becoming %20.
		assertEquals("market://search?q=Mehndi%20All", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksToRateFirst() throws Exception {
		ImageSelection home = home();
		// The first back press only shows the rate dialog; its positive button opens the store
		// while home stays open.
		home.onBackPressed();
		assertEquals("Rate", clickLatestDialog(AlertDialog.BUTTON_POSITIVE));
		assertEquals("market://details?id=" + PACKAGE, shadowOf(home).getNextStartedActivity().getDataString());
		assertTrue(!home.isFinishing());
		// A second back press answered with the negative button is what finishes home.
		home.onBackPressed();
		clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(home.isFinishing());
	}

	@Test
	public void bannerJoinsPlaceholderOnlineAndPromoShowsOffline() throws Exception {
		FrameLayout placeholder = home().findViewById(R.id.fl_adplaceholder);
		ShadowLooper.idleMainLooper();
		// Online, after the looper runs, the placeholder's first child is the banner AdView.
		assertTrue(placeholder.getChildAt(0) instanceof AdView);

		offline();
		placeholder = home().findViewById(R.id.fl_adplaceholder);
		ShadowLooper.idleMainLooper();
		// Offline the placeholder gets no child and shows the promo_banner drawable as its
		// background instead.
		assertEquals(0, placeholder.getChildCount());
		assertEquals(R.drawable.promo_banner, shadowOf(placeholder.getBackground()).getCreatedFromResId());
	}

	/** Clicks a button of the latest dialog and returns its title. */
	static String clickLatestDialog(int button) {
		// The latest dialog is the one the previous click opened, so callers click the button that
		// opens it immediately before.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling after the click lets the button handler and anything it posts run before the
		// caller checks started activities.
		ShadowLooper.idleMainLooper();
		// The title comes from the shadow, as AlertDialog offers no getter for it.
		return shadowOf(dialog).getTitle().toString();
	}
}
