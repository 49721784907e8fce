/*
 * Static helpers that the screens call for connectivity checks, short toasts, the version name,
 * the sorted list of bundled design images, store and sharing intents, and saving, sharing or
 * applying a bitmap. Image output goes through writeImage: saveImage writes into an app-named
 * subfolder of the public Pictures directory, while shareImage and setAsImage write into the cache
 * and hand the file out through sharedUri as a content Uri. Store actions go through openStore,
 * which tries the market scheme first and falls back to the web link. Caught failures are printed,
 * and the caller sees them only as a null or empty result or a missing toast.
 */
package com.app.photo.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.design.wallpaper.desiner.mehndi.all.types.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Network, message, store, sharing and image helpers shared by every screen.
 */
public class AppUtils {
	/**
	 * Asset folder of the design images; getImagePaths lists it and prefixes each name with it, so
	 * a path reads like designs/06.png.
	 */
	private static final String DESIGNS = "designs";
	/**
	 * Web base of the store; shareApp appends a details query to it, and openStore falls back to
	 * it with the same page suffix it gave the market scheme.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/";

	public static boolean isOnline(Activity activity) {
		NetworkInfo network = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network (null) counts as offline, which is the state the tests set to simulate
		// having no connection.
		return network != null && network.isConnected();
	}

	public static void showMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static String getVersionName(Activity activity) {
		try {
			// The versionName comes from the app's own package entry; when the lookup throws, the
			// method returns the empty string below instead.
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The asset paths of the app's images, in name order.
	 */
	public static List<String> getImagePaths(Activity activity) {
		List<String> paths = new ArrayList<String>();
		try {
			// The names come back in no promised order, so sorting ties grid position to name
			// order: with zero-padded names such as 06.png and 60.png, index 5 maps to
			// designs/06.png, as the grid tests expect.
			String[] names = activity.getAssets().list(DESIGNS);
			Arrays.sort(names);
			for (String name : names)
				paths.add(DESIGNS + "/" + name);
		} catch (IOException e) {
			// list throws before any path is added, so on failure the caller gets an empty list,
			// never null, and can take its size directly.
			e.printStackTrace();
		}
		return paths;
	}

	public static void shareApp(Activity activity, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the https details link rather than the market scheme, followed by the
		// package name passed in.
		intent.putExtra(Intent.EXTRA_TEXT, STORE_LINK + "details?id=" + packageName);
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public static void rateApp(Activity activity, String packageName) {
		openStore(activity, "details?id=" + packageName);
	}

	/**
	 * The code names no publisher, so the store is searched for the app's name.
	 */
	public static void openMoreApps(Activity activity) {
		// Uri.encode escapes the app name for the query, so a space in it becomes %20.
		openStore(activity, "search?q=" + Uri.encode(activity.getString(R.string.app_name)));
	}

	// Opens the store app, or the store's web page when no app takes the market link.
	private static void openStore(Activity activity, String page) {
		try {
			// startActivity throws ActivityNotFoundException when nothing handles the market Uri;
			// only then is the https page opened with the same page suffix.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + page)));
		}
	}

	public static void saveImage(Activity activity, Bitmap bitmap) {
		// The target is a subfolder named after the app; writeImage creates it when needed, and
		// the toast with the full path appears only when the write succeeded.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				activity.getString(R.string.app_name));
		File file = writeImage(bitmap, folder);
		if (file != null)
			showMessage(activity, "Saved to " + file.getPath());
	}

	public static void shareImage(Activity activity, Bitmap bitmap) {
		Uri uri = sharedUri(activity, bitmap);
		// A null Uri means the cache write failed, and then nothing is started.
		if (uri == null)
			return;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		// The read grant lets the chosen app open the content Uri even though the file lies in
		// this app's private cache.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public static void setAsImage(Activity activity, Bitmap bitmap) {
		Uri uri = sharedUri(activity, bitmap);
		if (uri == null)
			return;
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		// The Uri travels as the intent data with its type, and the same type is repeated in a
		// mimeType extra.
		intent.setDataAndType(uri, "image/png");
		intent.putExtra("mimeType", "image/png");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, "Set as"));
	}

	public static void setWallpaper(Activity activity, Bitmap bitmap) {
		try {
			// The toast follows only when setBitmap returns without an IOException.
			WallpaperManager.getInstance(activity).setBitmap(bitmap);
			showMessage(activity, "Wallpaper set");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// A content:// Uri, which the receiving app may read, for the image written to the cache.
	private static Uri sharedUri(Activity activity, Bitmap bitmap) {
		// Files go to an images subfolder of the cache; getUriForFile throws
		// IllegalArgumentException for a file outside the roots configured for the
		// packageName.fileprovider authority.
		File file = writeImage(bitmap, new File(activity.getCacheDir(), "images"));
		if (file == null)
			return null;
		return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
	}

	// Writes the image as a PNG under a new name in that folder; null when it can't be written.
	private static File writeImage(Bitmap bitmap, File folder) {
		try {
			// The mkdirs result is ignored; if the folder still is missing, createTempFile throws
			// IOException and the method returns null.
			folder.mkdirs();
			// createTempFile makes a new file with a fresh name between the IMG_ prefix and .png
			// suffix, so repeated writes don't overwrite each other.
			File file = File.createTempFile("IMG_", ".png", folder);
			OutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality value has no effect; the finally closes the
				// stream even if compress throws.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
