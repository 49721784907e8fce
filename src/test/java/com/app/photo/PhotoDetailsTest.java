/*
 * Robolectric tests of the full-view screen, mostly reached from grid position 0. They cover arrow
 * visibility and menu closing on page change, the pinch-zoom bound of TouchImageView, the save,
 * share, set-as and wallpaper actions with and without the storage permission, the store actions
 * as on home, interstitial pacing through AdCounter with back handling, and closing when the
 * intent lacks image paths. Helpers build pinch events, read the image matrix scale, unwrap
 * chooser intents and check that a shared content Uri opens as the 180 px wide image.
 */
package com.app.photo;

import static com.app.photo.HomeTest.clickLatestDialog;
import static com.app.photo.Screens.fullView;
import static com.app.photo.Screens.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.photo.util.AdCounter;
import com.app.pinchzoom.PhotoDetailsCommonActivity;
import com.app.pinchzoom.TouchImageView;
import com.design.wallpaper.desiner.mehndi.all.types.R;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailsTest {

	@Test
	public void pageChangeMovesArrowsAndClosesMenu() throws Exception {
		PhotoDetailsCommonActivity fullView = fullView(0);
		ViewPager pager = fullView.findViewById(R.id.viewpager);
		View prev = fullView.findViewById(R.id.img_pre), next = fullView.findViewById(R.id.img_next);
		// On page 0 the previous arrow is gone; moving to page 1 shows it and closes the menu
		// opened just before.
		assertEquals(View.GONE, prev.getVisibility());
		FloatingActionMenu menu = fullView.findViewById(R.id.menuButton);
		menu.open(false);
		next.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, prev.getVisibility());
		assertFalse(menu.isOpened());
		// Page 59 is the last of the 60, where the next arrow hides; stepping back to 58 shows it
		// again.
		pager.setCurrentItem(59);
		assertEquals(View.GONE, next.getVisibility());
		prev.performClick();
		assertEquals(58, pager.getCurrentItem());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void imagePinchZoomsUpToFourTimesThenScrollsBeforePaging() throws Exception {
		PhotoDetailsCommonActivity fullView = fullView(0);
		ShadowLooper.idleMainLooper();
		TouchImageView image = (TouchImageView) fullView.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
		float fitted = scale(image);
		// The 180 x 240 image fits the 320 x 420 page above the 50 dp banner.
		assertEquals(1.75f, fitted, 0.01f);
		// At that scale the image is 180 × 1.75 = 315 px wide, narrower than the 320 px page, so
		// it can't scroll and the pager gets the swipe.
		assertFalse(image.canScrollHorizontally(1));
		// Two fingers spread from 200 to 1600 px apart: more than the bound.
		long time = SystemClock.uptimeMillis();
		image.onTouchEvent(pinch(time, MotionEvent.ACTION_DOWN, 1, 100));
		// The second finger's pointer index is shifted into the action bits, as MotionEvent
		// encodes a pointer-down.
		image.onTouchEvent(pinch(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100));
		for (int span = 150; span <= 800; span += 50)
			image.onTouchEvent(pinch(time += 20, MotionEvent.ACTION_MOVE, 2, span));
		assertEquals(4 * fitted, scale(image), 0.01f);
		// At 4 × 1.75 = 7 the image is 1260 px wide around the focus at x 160, past both page
		// edges, so it scrolls either way before the pager would page.
		assertTrue(image.canScrollHorizontally(1) && image.canScrollHorizontally(-1));
	}

	/**
	 * Puts the first pointer at x 160 − halfSpan and any second at 160 + halfSpan, both at y 200,
	 * so the midpoint stays at 160 and the distance is 2 × halfSpan.
	 */
	private static MotionEvent pinch(long time, int action, int fingers, int halfSpan) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 160 + (i == 0 ? -halfSpan : halfSpan);
			coords[i].y = 200;
		}
		// After the coordinates come metaState, buttonState, x and y precision, deviceId,
		// edgeFlags, source and flags, here plain defaults.
		return MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static float scale(TouchImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		// The matrix scales both axes alike, so MSCALE_X alone gives the zoom.
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void saveAsksForStoragePermissionThenWritesImageToPictures() throws Exception {
		PhotoDetailsCommonActivity fullView = fullView(0);
		// Without the permission, a click only requests WRITE_EXTERNAL_STORAGE; nothing is
		// written, so the folder doesn't exist and list returns null.
		fullView.findViewById(R.id.fab_save).performClick();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(fullView).getLastRequestedPermission().requestedPermissions[0]);
		assertNull(picturesFolder().list());

		// A denial under request code 1010 makes the screen start the permission library's
		// app-settings dialog activity.
		fullView.onRequestPermissionsResult(1010, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(AppSettingsDialogHolderActivity.class.getName(),
				shadowOf(fullView).getNextStartedActivity().getComponent().getClassName());

		// Once the permission is granted, a click writes at once: exactly one decodable PNG
		// appears and the toast names its full path.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		fullView.findViewById(R.id.fab_save).performClick();
		File[] saved = picturesFolder().listFiles();
		assertEquals(1, saved.length);
		assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
		assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
	}

	// One test for both: FileProvider keeps its first roots for the process, and each test has a
	// cache folder of its own.
	@Test
	public void shareAndSetAsHandOnReadableImage() throws Exception {
		PhotoDetailsCommonActivity fullView = grantedFullView();
		fullView.findViewById(R.id.fab_share).performClick();
		// Share carries the image as EXTRA_STREAM, while set-as carries it as the intent data with
		// its type.
		Intent send = chosen(fullView, Intent.ACTION_SEND);
		assertReadableImage(fullView, send, send.getParcelableExtra(Intent.EXTRA_STREAM));

		fullView.findViewById(R.id.fab_setas).performClick();
		Intent attach = chosen(fullView, Intent.ACTION_ATTACH_DATA);
		assertEquals("image/png", attach.getType());
		assertEquals("image/png", attach.getStringExtra("mimeType"));
		assertReadableImage(fullView, attach, attach.getData());
	}

	@Test
	public void wallpaperSetsCurrentImage() throws Exception {
		PhotoDetailsCommonActivity fullView = grantedFullView();
		fullView.findViewById(R.id.fab_setwall).performClick();
		// The wallpaper shadow keeps the system bitmap passed to setBitmap; 180 is the width of
		// the design image.
		assertEquals(180, shadowOf(WallpaperManager.getInstance(fullView)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linkRateAndMoreAppsAsOnHome() throws Exception {
		PhotoDetailsCommonActivity fullView = fullView(0);
		fullView.findViewById(R.id.fab_share_link).performClick();
		assertTrue(chosen(fullView, Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("details?id=" + fullView.getPackageName()));
		// Rate and more apps open the same dialogs, with the same titles and market link, as on
		// home.
		fullView.findViewById(R.id.fab_rate).performClick();
		assertEquals("RATE", clickLatestDialog(AlertDialog.BUTTON_POSITIVE));
		assertEquals("market://details?id=" + fullView.getPackageName(),
				shadowOf(fullView).getNextStartedActivity().getDataString());
		fullView.findViewById(R.id.fab_more).performClick();
		assertEquals("More Apps", clickLatestDialog(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void everySeventhCountedPageShowsInterstitialAndBackWaitsForIt() throws Exception {
		// The counter is static and outlives activities, so it is set first; from 1, pages 1 to 5
		// show no dialog and page 6 shows the progress dialog.
		AdCounter.count = 1;
		PhotoDetailsCommonActivity fullView = fullView(0);
		ShadowLooper.idleMainLooper();
		ViewPager pager = fullView.findViewById(R.id.viewpager);
		for (int page = 1; page <= 5; page++)
			pager.setCurrentItem(page);
		assertNull(ShadowDialog.getLatestDialog());
		pager.setCurrentItem(6);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// After 600 ms of looper time the progress dialog is closed and the screen is still open.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertFalse(progress.isShowing());
		assertFalse(fullView.isFinishing());

		// Back after the ad does not finish at once; the screen finishes only once another 600 ms
		// have run.
		fullView.onBackPressed();
		assertFalse(fullView.isFinishing());
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(fullView.isFinishing());
	}

	@Test
	public void offlineBackClosesAtOnce() throws Exception {
		offline();
		PhotoDetailsCommonActivity fullView = fullView(0);
		ShadowLooper.idleMainLooper();
		// Offline, back finishes the screen immediately.
		fullView.onBackPressed();
		assertTrue(fullView.isFinishing());
	}

	@Test
	public void startedWithoutImagePathsCloses() throws Exception {
		// Neither intent carries img_path, one having only a position, and the activity must
		// already be finishing during create; destroy releases each before the next.
		for (Intent intent : new Intent[] {new Intent(), new Intent().putExtra("position", 3)}) {
			ActivityController<PhotoDetailsCommonActivity> controller =
					Robolectric.buildActivity(PhotoDetailsCommonActivity.class, intent).create();
			assertTrue(controller.get().isFinishing());
			controller.destroy();
		}
	}

	private static PhotoDetailsCommonActivity grantedFullView() throws Exception {
		// Granting WRITE_EXTERNAL_STORAGE before the chain is built lets the actions run without a
		// permission request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return fullView(0);
	}

	private static File picturesFolder() {
		// Mirrors saveImage's target: the public Pictures directory plus the app's name.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mehndi All");
	}

	private static Intent chosen(PhotoDetailsCommonActivity fullView, String action) {
		// Fails unless the next started activity is a chooser whose wrapped intent has the given
		// action, and returns that wrapped intent.
		Intent chooser = shadowOf(fullView).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, intent.getAction());
		return intent;
	}

	private static void assertReadableImage(PhotoDetailsCommonActivity fullView, Intent intent, Uri uri)
			throws Exception {
		// The read grant, the content scheme and a decodable 180 px wide image read back through
		// the content resolver are all required.
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals("content", uri.getScheme());
		InputStream in = fullView.getContentResolver().openInputStream(uri);
		assertEquals(180, BitmapFactory.decodeStream(in).getWidth());
		in.close();
	}
}
