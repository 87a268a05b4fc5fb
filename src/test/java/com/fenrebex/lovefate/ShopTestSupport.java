/*
 * Helpers shared by the screen tests, which run under Robolectric. startShop builds the shop
 * activity, then drains the main looper so the page load it posts has run before a test looks. The
 * static helpers read state back through Robolectric shadows: the loaded URL, the cookies, started
 * intents, toasts and views. resetAppState runs after each test and puts back static fields that
 * tests change, so that one test's values do not reach the next.
 */
package com.fenrebex.lovefate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.fenrebex.lovefate.fragment.WebViewFragment;
import com.fenrebex.lovefate.utils.Const;
import com.fenrebex.lovefate.utils.Urls;
import com.fenrebex.lovefate.wxapi.WXEntryActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: starting the shop, reading its web view, waiting for work. */
public abstract class ShopTestSupport {

	protected ActivityController<WXEntryActivity> shop;

	/**
	 * The fields are static, so without this reset, values a test sets would still be there in
	 * later tests in the same run.
	 */
	@After
	public void resetAppState() {
		WebViewFragment.shareSuc = false;
		WebViewFragment.paySuc = false;
		WebViewFragment.actionBarColor = "#e8031d";
		Const.WXPAY_APP_ID = "YOUR_WXPAY_APP_ID";
	}

	protected WXEntryActivity startShop() {
		// setup() runs create, start and resume, and it keeps the controller so tests can pause
		// and resume the activity later.
		shop = Robolectric.buildActivity(WXEntryActivity.class).setup();
		idle();
		return shop.get();
	}

	/**
	 * The fragment is looked up by the tag equal to its class's simple name, so this gives null
	 * when no such fragment was added.
	 */
	protected static WebViewFragment fragment(FragmentActivity activity) {
		return (WebViewFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(WebViewFragment.class.getSimpleName());
	}

	protected static String loadedUrl(FragmentActivity activity) {
		return shadowOf(fragment(activity).getWebView()).getLastLoadedUrl();
	}

	protected static String shopCookies() {
		return CookieManager.getInstance().getCookie(Urls.BASE_HOST);
	}

	protected static void installApp(String packageName) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(packageName);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets background work (network, image loads) finish and its answers run on the main thread. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// There are at most 250 passes of 20 ms each, about five seconds. Each pass sleeps, so
		// background threads get time, then runs the main-thread tasks that were posted.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		// The check runs once more after the loop, so it also passes when the condition came true
		// on the last idle.
		assertTrue("timed out", done.getAsBoolean());
	}

	protected static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The shown view with this text, such as an action bar item's TextView, or null. */
	protected static TextView findText(View view, String text) {
		// isShown also needs every parent to be visible, so a hidden item with the same text is
		// skipped.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
				&& view.isShown()) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			// The search goes depth first in child order and returns the first match.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
