/*
 * Robolectric tests of the shop screen's QR scan, WeChat login and QQ login, built on
 * ShopTestSupport helpers. Each test calls an app function on the WebViewFragment by name and lets
 * the main looper run. It then checks the intent that was started, the loaded URL or the latest
 * toast. WeChat answers come back either as new intents to the running activity through the shop
 * controller, or as the intent that starts a fresh WXEntryActivity.
 */
package com.fenrebex.lovefate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenrebex.lovefate.fragment.WebViewFragment;
import com.fenrebex.lovefate.utils.Const;
import com.fenrebex.lovefate.utils.Urls;
import com.fenrebex.lovefate.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zbar.lib.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAndScanTest extends ShopTestSupport {

	/**
	 * Starts the scan, checks that it opened CaptureActivity, and feeds back the result code with
	 * the scanned text in the "result" extra.
	 */
	private void scan(WXEntryActivity activity, int resultCode, String text) {
		fragment(activity).appFunc("QRCodeScan");
		idle();
		Intent toScanner = nextStarted(activity);
		assertEquals(CaptureActivity.class.getName(), toScanner.getComponent().getClassName());
		shadowOf(activity).receiveResult(toScanner, resultCode, new Intent().putExtra("result", text));
	}

	@Test
	public void scannedShopLinkLoadsInPlaceAndOtherLinksOpenTheOtherScreen() {
		WXEntryActivity activity = startShop();
		scan(activity, Activity.RESULT_OK, "http://shop.example/item.html?id=7");
		assertEquals("http://shop.example/item.html?id=7", loadedUrl(activity));
		// A link loaded in place starts no other screen.
		assertNull(nextStarted(activity));

		scan(activity, Activity.RESULT_OK, "https://other.example/a");
		Intent other = nextStarted(activity);
		// The other site's link goes to OldModulesActivity instead, with the wxShare fragment id
		// and the link as its URL extra.
		assertEquals(OldModulesActivity.class.getName(), other.getComponent().getClassName());
		assertEquals(R.id.wxShare, other.getIntExtra(OldModulesActivity.FRAGMENT_ID, 0));
		assertEquals("https://other.example/a", other.getStringExtra(WebViewFragment.URL));
	}

	@Test
	public void cancelledEmptyOrPlainTextScanChangesNothing() {
		WXEntryActivity activity = startShop();
		scan(activity, Activity.RESULT_CANCELED, "http://shop.example/item.html");
		scan(activity, Activity.RESULT_OK, "");
		scan(activity, Activity.RESULT_OK, "just text");
		// None of the three scans moves the page off BASE_HOST, which WXEntryActivity loads when
		// no url extra is given.
		assertEquals(Urls.BASE_HOST, loadedUrl(activity));
		assertNull(nextStarted(activity));
	}

	@Test
	public void weChatLoginSendsTheRequestAndItsCodeOpensTheLoginPage() {
		// Marks WeChat as installed, so the login request is sent instead of a toast.
		installApp("com.tencent.mm");
		WXEntryActivity activity = startShop();
		fragment(activity).appFunc("WXAppLogin");
		idle();
		Intent toWeChat = nextStarted(activity);
		assertEquals(WXEntryActivity.class.getName(), toWeChat.getComponent().getClassName());
		assertEquals(ConstantsAPI.COMMAND_SENDAUTH, toWeChat.getIntExtra(WXAPIFactory.EXTRA_TYPE, 0));

		// The answer arrives through onNewIntent; pausing first and resuming after matches how a
		// running activity receives a new intent.
		shop.pause().newIntent(new Intent(toWeChat).putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
				.putExtra(WXAPIFactory.EXTRA_CODE, "code1")).resume();
		assertEquals(Urls.WX_LOGIN_URL + "code1", loadedUrl(activity));

		// An answer without the ERR_OK code must leave the code1 page in place.
		shop.pause().newIntent(new Intent(toWeChat).putExtra(WXAPIFactory.EXTRA_CODE, "cancelled")).resume();
		assertEquals(Urls.WX_LOGIN_URL + "code1", loadedUrl(activity));

		// A new activity started by the answer handles it before its fragment exists, so openUrl
		// stores the login URL as the url extra and it becomes the fragment's first page.
		WXEntryActivity started = Robolectric.buildActivity(WXEntryActivity.class, new Intent(toWeChat)
				.putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
				.putExtra(WXAPIFactory.EXTRA_CODE, "code2")).setup().get();
		idle();
		assertEquals(Urls.WX_LOGIN_URL + "code2", loadedUrl(started));
	}

	@Test
	public void weChatLoginWithoutWeChatToasts() {
		WXEntryActivity activity = startShop();
		fragment(activity).appFunc("WXAppLogin");
		idle();
		// With no WeChat package, login only toasts and starts nothing.
		assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(activity));
	}

	@Test
	public void weChatLoginScreenAsksAgainOnRetry() {
		installApp("com.tencent.mm");
		// Opens the login screen directly, through OldModulesActivity with the wxLoginAuth
		// fragment id.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldModulesActivity.class)
				.putExtra(OldModulesActivity.FRAGMENT_ID, R.id.wxLoginAuth);
		OldModulesActivity activity = Robolectric.buildActivity(OldModulesActivity.class, intent).setup().get();
		idle();
		assertEquals(ConstantsAPI.COMMAND_SENDAUTH, nextStarted(activity).getIntExtra(WXAPIFactory.EXTRA_TYPE, 0));
		// Clicking the retry text must send a second auth request with WX_APP_ID.
		findText(activity.getWindow().getDecorView(), activity.getString(R.string.retry)).performClick();
		Intent again = nextStarted(activity);
		assertEquals(Const.WX_APP_ID, again.getStringExtra(WXAPIFactory.EXTRA_APP_ID));
	}

	@Test
	public void qqLoginOpensTheLoginPageOrToastsErrorAndCancel() throws Exception {
		WXEntryActivity activity = startShop();
		// Queues the answer that the next QQ login gets.
		Tencent.setNextAnswer(new JSONObject().put("openid", "o1").put("access_token", "t1"));
		fragment(activity).appFunc("QQAppLogin");
		idle();
		assertEquals(Urls.QQ_LOGIN_URL + "appId=" + Const.QQ_APP_ID + "&openId=o1&accessToken=t1",
				loadedUrl(activity));
		assertEquals(activity.getString(R.string.wxlogin_success), ShadowToast.getTextOfLatestToast());

		Tencent.setNextAnswer(new UiError(-6, "error", "detail"));
		fragment(activity).appFunc("QQAppLogin");
		idle();
		assertEquals(activity.getString(R.string.wxlogin_unknown), ShadowToast.getTextOfLatestToast());

		// Nothing is queued this time, and the test expects the cancel toast.
		fragment(activity).appFunc("QQAppLogin");
		idle();
		assertEquals(activity.getString(R.string.wxlogin_cancel), ShadowToast.getTextOfLatestToast());
	}
}
