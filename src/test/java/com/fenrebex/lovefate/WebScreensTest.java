/*
 * Screen tests for the web-page activities, run under Robolectric. They check the shop screen's
 * loaded URL, cookies, JavaScript bridges and back handling. They check how links are routed, and
 * the other-page screen's close item and tint. They check that the fragment id survives being
 * created again. They check that JavaScript settings and calls take effect only in the shop, and
 * that a crash report is written and the crash passed on.
 */
package com.fenrebex.lovefate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenrebex.lovefate.fragment.WebViewFragment;
import com.fenrebex.lovefate.utils.Const;
import com.fenrebex.lovefate.utils.Urls;
import com.fenrebex.lovefate.wxapi.WXEntryActivity;
import com.fenrebex.lovefate.wxapi.WXPayEntryActivity;
import com.velreren.crash.report.ExceptionHandler;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends ShopTestSupport {

	private static final String OTHER_PAGE = "http://other.example/page.html";

	/**
	 * With no saved state the intent carries FRAGMENT_ID as wxShare. With saved state the id is
	 * left out, so the screen built again must get it back from the Bundle.
	 */
	private ActivityController<OldModulesActivity> otherPage(Bundle state) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldModulesActivity.class)
				.putExtra(WebViewFragment.URL, OTHER_PAGE);
		if (state == null) {
			intent.putExtra(OldModulesActivity.FRAGMENT_ID, R.id.wxShare);
		}
		ActivityController<OldModulesActivity> controller = Robolectric.buildActivity(OldModulesActivity.class, intent);
		if (state == null) {
			controller.setup();
		} else {
			controller.setup(state);
		}
		// Drains the main looper so that the fragment's posted page load has run before a test
		// reads the URL.
		idle();
		return controller;
	}

	@Test
	public void mainScreenLoadsTheShopWithItsCookiesAndBridge() {
		WXEntryActivity activity = startShop();
		WebView webView = fragment(activity).getWebView();
		assertEquals(Urls.BASE_HOST, loadedUrl(activity));
		String cookies = shopCookies();
		for (String cookie : new String[] { "TOKEN=", "ShopId=", "isApp=1", "regid=and_", "isWXInstalled=0",
				"isQQInstalled=0", "isShareDone=0" }) {
			assertTrue(cookies, cookies.contains(cookie));
		}
		assertSame(fragment(activity), shadowOf(webView).getJavascriptInterface("Pay"));
		assertSame(fragment(activity), shadowOf(webView).getJavascriptInterface("Home"));
		assertNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.close)));

		// With two history entries the web view can go back, so back must call goBack once and
		// leave the activity open.
		shadowOf(webView).pushEntryToHistory(Urls.BASE_HOST);
		shadowOf(webView).pushEntryToHistory(Urls.BASE_HOST + "/item.html");
		activity.onBackPressed();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void webLinksStayInThePageAndOtherSchemesGoToOtherApps() {
		WXEntryActivity activity = startShop();
		WebView webView = fragment(activity).getWebView();
		// An https link returns false, so the web view loads it itself and starts no intent. A
		// tel: link returns true and is handed out as ACTION_VIEW with the same data.
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://shop.example/a"));
		assertNull(nextStarted(activity));
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
		Intent view = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("tel:10086", view.getDataString());
	}

	@Test
	public void otherPageScreenLoadsItsUrlWithACloseItemAndTint() {
		OldModulesActivity activity = otherPage(null).get();
		assertEquals(OTHER_PAGE, loadedUrl(activity));
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The tint is taken to be the last child added to the decor view, and it must be visible
		// with a transparent colour.
		View tint = decor.getChildAt(decor.getChildCount() - 1);
		assertEquals(View.VISIBLE, tint.getVisibility());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) tint.getBackground()).getColor());

		activity.onBackPressed();
		// A fresh screen is built for the close item, because the first one is already finishing.
		assertTrue("one page, so back leaves", activity.isFinishing());
		activity = otherPage(null).get();
		findText(activity.getWindow().getDecorView(), activity.getString(R.string.close)).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherPageKeepsItsFragmentIdWhenCreatedAgain() {
		ActivityController<OldModulesActivity> first = otherPage(null);
		Bundle state = new Bundle();
		// Saves the first screen's state, then builds a second screen from it with an intent that
		// has no FRAGMENT_ID.
		first.saveInstanceState(state);
		OldModulesActivity again = otherPage(state).get();
		assertEquals(R.id.wxShare, again.getIntent().getIntExtra(OldModulesActivity.FRAGMENT_ID, 0));
		assertNotNull(fragment(again));
	}

	@Test
	public void otherScreenWithoutAFragmentIdStartsEmpty() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldModulesActivity.class);
		OldModulesActivity activity = Robolectric.buildActivity(OldModulesActivity.class, intent).setup().get();
		assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
	}

	@Test
	public void payScreenOpensTheGivenUrl() {
		WXEntryActivity activity = startShop();
		WXPayEntryActivity.newInstance(activity, OTHER_PAGE);
		Intent started = nextStarted(activity);
		// The activity is built from the intent that newInstance started, so this also checks that
		// the URL travels in that intent.
		WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get();
		idle();
		assertEquals(OTHER_PAGE, loadedUrl(pay));
	}

	@Test
	public void pageSettingsKeepSkinAndPayAppIdAndResetShareCookie() {
		WXEntryActivity activity = startShop();
		WebViewFragment page = fragment(activity);
		// One skin value sets both the action bar colour and the loading colour.
		page.settings("{\"skin\":\"#123456\",\"wxpayAppId\":\"wxpay-from-page\"}");
		idle();
		assertEquals("#123456", WebViewFragment.actionBarColor);
		assertEquals("#123456", WebViewFragment.loadingColor);
		assertEquals("wxpay-from-page", Const.WXPAY_APP_ID);

		WebViewFragment.shareSuc = true;
		// Pausing and resuming with shareSuc true must write isShareDone=1. After that, the page's
		// resetShareCookie call must set it back to 0.
		shop.pause().resume();
		assertTrue(shopCookies().contains("isShareDone=1"));
		page.appFunc("resetShareCookie");
		idle();
		assertTrue(shopCookies().contains("isShareDone=0"));
	}

	@Test
	public void javaScriptCallsOutsideTheShopDoNothing() {
		OldModulesActivity activity = otherPage(null).get();
		fragment(activity).settings("{\"skin\":\"#654321\",\"wxpayAppId\":\"other\"}");
		fragment(activity).appFunc("QRCodeScan");
		idle();
		// This is the value resetAppState puts back, so the settings call on this screen changed
		// nothing, and QRCodeScan started no screen.
		assertEquals("#e8031d", WebViewFragment.actionBarColor);
		assertNull(nextStarted(activity));
	}

	@Test
	public void crashIsReportedThenHandedOn() throws Exception {
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		// An array is used so the lambda can store the crash, since a captured local must be
		// effectively final.
		Throwable[] handedOn = new Throwable[1];
		try {
			Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
			// The screen is built after the recording handler is set. The default handler in place
			// afterwards must both write the report file and pass the same throwable on to that
			// recorder.
			OldModulesActivity activity = otherPage(null).get();
			RuntimeException crash = new RuntimeException("crash for the report");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
			String report = new String(Files.readAllBytes(
					new File(activity.getFilesDir(), ExceptionHandler.REPORT_FILE).toPath()), "UTF-8");
			assertTrue(report, report.contains("crash for the report"));
		} finally {
			// Puts the earlier default handler back, so later tests do not run with the recorder
			// or the wrapper.
			Thread.setDefaultUncaughtExceptionHandler(original);
		}
	}
}
