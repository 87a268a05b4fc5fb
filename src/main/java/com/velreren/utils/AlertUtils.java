package com.velreren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class AlertUtils {

	/**
	 * Shows and returns a dialog with the title and the view.
	 */
	public static AlertDialog showAlert(Activity activity, String title, View view) {
		return new AlertDialog.Builder(activity).setTitle(title).setView(view).show();
	}
}
