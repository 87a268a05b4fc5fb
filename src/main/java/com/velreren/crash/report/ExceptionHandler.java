package com.velreren.crash.report;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Writes an uncaught exception, its time and stack trace, to REPORT_FILE in the app's files
 * folder, then hands it to the handler that was the default before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	public static final String REPORT_FILE = "crash_report.txt";

	private final Context mContext;
	private final Thread.UncaughtExceptionHandler mPrevious;

	public ExceptionHandler(Activity activity) {
		mContext = activity.getApplicationContext();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A screen created again replaces its own handler, so the report is written once.
		mPrevious = current instanceof ExceptionHandler ? ((ExceptionHandler) current).mPrevious : current;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		try (FileWriter writer = new FileWriter(new File(mContext.getFilesDir(), REPORT_FILE), true)) {
			writer.write(new Date() + " " + thread.getName() + "\n" + trace + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (mPrevious != null) {
			mPrevious.uncaughtException(thread, ex);
		}
	}
}
