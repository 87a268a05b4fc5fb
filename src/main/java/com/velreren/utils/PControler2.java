/*
 * Static helpers over Android APIs: an empty-string test, a toast, a guarded dialog dismissal and
 * an installed-package check.
 */
package com.velreren.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

public class PControler2 {

	public static boolean isNotEmpty(String s) {
		return !TextUtils.isEmpty(s);
	}

	public static void makeToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	public static void dismissDialog(Dialog dialog) {
		// A null or hidden dialog is left alone, so a second call does nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static boolean isApkInstalled(Context context, String packageName) {
		try {
			// Only whether the package exists matters; an unknown name ends in the exception.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
