/*
 * Runs the app's start path without assertions and prints what happens. It resolves the package's
 * launcher intent and builds that activity. It then advances the clock to nine seconds in
 * three-second steps, printing which guide image is visible. Finally it builds whichever activity
 * the guide started, from that started intent, and prints its loaded URL and the shop's cookies.
 */
package com.fenrebex.lovefate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: run it by name, `mvn test -Dtest=LaunchExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity guide = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		System.out.println("Screen: " + guide.getClass().getSimpleName());
		// Steps at 3, 6 and 9 seconds line up with the guide's three image changes.
		for (int second = 3; second <= 9; second += 3) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			System.out.println(second + " s: " + (guide.isFinishing() ? "finished" : "showing " + shownImage(guide)));
		}
		Intent next = shadowOf(guide).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Lets work that the new screen posted during setup run before its URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + main.getClass().getSimpleName());
		System.out.println("Loaded: " + ShopTestSupport.loadedUrl((FragmentActivity) main));
		System.out.println("Cookies for the shop: " + ShopTestSupport.shopCookies());
	}

	/**
	 * Checks the image views in order and returns the resource name of the first one that is
	 * visible, or "nothing" when all are hidden.
	 */
	private static String shownImage(Activity guide) {
		int[] ids = { R.id.imageView1, R.id.imageView2, R.id.imageView3 };
		for (int id : ids) {
			if (guide.findViewById(id).getVisibility() == android.view.View.VISIBLE) {
				return guide.getResources().getResourceEntryName(id);
			}
		}
		return "nothing";
	}
}
