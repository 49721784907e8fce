/*
 * Shows two kinds of AlertDialog, themed by API level: an OK-only message and a Yes/No prompt. A
 * null or whitespace-only title leaves the dialog without a title. In the prompt, Yes opens rating
 * for the activity's own package and No may finish the activity. Failures while building or
 * showing are printed and swallowed.
 */
package com.app.photo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

public class MessageDialogs {

	public void showMessageDialog(final Activity activity,final String title,final String message) {
		try {
			 ContextThemeWrapper ctw;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
				} else {
					ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
				}
				final AlertDialog dialog = new AlertDialog.Builder(ctw).create();
				if(title != null && title.trim().length() > 0)
					dialog.setTitle(title);
				dialog.setMessage(message);
				// The listener is empty because AlertDialog buttons dismiss the dialog by
				// themselves after the click.
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

				dialog.show();
           
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * finishOnNo is a boxed Boolean, so a null value throws on unboxing inside the No handler; the
	 * catch prints it and the activity stays open.
	 */
	public void showConfirmDialog(final Activity activity,final String title,final String message, final Boolean finishOnNo) {
		try {
			 ContextThemeWrapper ctw;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
				} else {
					ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
				}
				final AlertDialog dialog = new AlertDialog.Builder(ctw).create();
				if(title != null && title.trim().length() > 0)
					dialog.setTitle(title);
				dialog.setMessage(message);
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Uses the activity's own package name, so this prompt always rates the
						// running app.
						AppUtils.rateApp(activity, activity.getPackageName());
					}
				});
				dialog.setButton(AlertDialog.BUTTON_NEGATIVE,"No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							if(finishOnNo)
								activity.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				dialog.show();
           
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
}
