/*
 * Builds two confirmation AlertDialogs over an activity: one asks the user to visit more apps, the
 * other asks them to rate a given package. Each dialog wraps the activity in the Holo light dialog
 * theme on Honeycomb and later, or in a plain light theme on older versions. OK hands off to
 * AppUtils and CANCEL only dismisses. Any exception while building or showing is printed, and no
 * dialog appears.
 */
package com.app.photo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

public class AppDialogs {
	
	/**
	 * OK calls AppUtils.openMoreApps with the same activity. Each call creates and shows a new
	 * dialog; none is reused.
	 */
	public void showMoreAppsDialog(final Activity mActivity) {
		try {
			ContextThemeWrapper ctw;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ctw = new ContextThemeWrapper(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
			} else {
				ctw = new ContextThemeWrapper(mActivity, android.R.style.Theme_Light_NoTitleBar);
			}
			final AlertDialog dialog = new AlertDialog.Builder(ctw).create();

			dialog.setTitle("More Apps");
			
			dialog.setMessage("Check out our more apps in play store?");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					AppUtils.openMoreApps(mActivity);
				}
			});
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE,"CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			dialog.show();
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * packageName goes unchanged to AppUtils.rateApp when OK is tapped, so the caller decides
	 * which app gets rated.
	 */
	public void showRateDialog(final Activity mActivity, final String packageName) {
		try {
			ContextThemeWrapper ctw;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ctw = new ContextThemeWrapper(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
			} else {
				ctw = new ContextThemeWrapper(mActivity, android.R.style.Theme_Light_NoTitleBar);
			}
			final AlertDialog dialog = new AlertDialog.Builder(ctw).create();

			dialog.setTitle("RATE");
			
			dialog.setMessage("Would you like to give rate this app?");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					AppUtils.rateApp(mActivity, packageName);
				}
			});
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE,"CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			dialog.show();
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
