/*
 * Robolectric tests of WeChat pay. For each test the pay endpoint is pointed at a local
 * MockWebServer, and the old URL is put back afterwards. A pay call posts the order id. The
 * server's JSON answer then leads either to a pay request aimed at WXPayEntryActivity or to a
 * toast. A WXPayEntryActivity built from WeChat's answer shows the toast for its code and loads a
 * page.
 */
package com.fenrebex.lovefate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrebex.lovefate.utils.Const;
import com.fenrebex.lovefate.utils.Urls;
import com.fenrebex.lovefate.wxapi.WXEntryActivity;
import com.fenrebex.lovefate.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends ShopTestSupport {

	/**
	 * Saved so that teardown can restore the static URL; otherwise later tests would still post to
	 * this test's stopped server.
	 */
	private final String originalPayUrl = Urls.ORDER_WXPAY_URL;
	private final MockWebServer server = new MockWebServer();

	@Before
	public void pointThePayUrlAtALocalServer() throws Exception {
		server.start();
		// The URL is a mutable static, so swapping it redirects the app's pay request to the local
		// server.
		Urls.ORDER_WXPAY_URL = server.url("/Api/Wxpay/AppPayment.aspx").toString();
	}

	@After
	public void stopTheServer() throws Exception {
		Urls.ORDER_WXPAY_URL = originalPayUrl;
		server.shutdown();
	}

	/**
	 * Queues the body before the shop starts, then checks that the posted form is exactly
	 * orderId=42.
	 */
	private WXEntryActivity payWithAnswer(String body) throws Exception {
		server.enqueue(new MockResponse().setBody(body));
		WXEntryActivity activity = startShop();
		fragment(activity).wxpay("42");
		idle();
		assertEquals("orderId=42", server.takeRequest().getBody().readUtf8());
		return activity;
	}

	/** WeChat's pay answer with this code, reaching the pay answer screen as WeChat sends it. */
	private WXPayEntryActivity payAnswer(Intent toWeChat, int errCode) {
		return Robolectric.buildActivity(WXPayEntryActivity.class,
				new Intent(toWeChat).putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode)).setup().get();
	}

	@Test
	public void wxpaySendsThePayRequestAndSuccessShowsTheResultPage() throws Exception {
		installApp("com.tencent.mm");
		WXEntryActivity activity = payWithAnswer("{\"status\":true,\"data\":{\"appid\":\"wxa\",\"noncestr\":\"n\","
				+ "\"partnerid\":\"p\",\"prepayid\":\"pp\",\"sign\":\"s\",\"timestamp\":\"1\"}}");
		// The request runs off the main thread, so the test polls until some intent has been
		// started.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent toWeChat = nextStarted(activity);
		assertEquals(WXPayEntryActivity.class.getName(), toWeChat.getComponent().getClassName());
		assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, toWeChat.getIntExtra(WXAPIFactory.EXTRA_TYPE, 0));
		assertEquals(Const.WXPAY_APP_ID, toWeChat.getStringExtra(WXAPIFactory.EXTRA_APP_ID));

		WXPayEntryActivity answer = payAnswer(toWeChat, BaseResp.ErrCode.ERR_OK);
		idle();
		assertEquals(answer.getString(R.string.errcode_pay_success), ShadowToast.getTextOfLatestToast());
		assertEquals(Urls.WX_PAY_URL + "42", loadedUrl(answer));
	}

	@Test
	public void payAnswerCodesGiveTheirToasts() {
		Intent toWeChat = new Intent().putExtra(WXAPIFactory.EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
				.putExtra(WXAPIFactory.EXTRA_APP_ID, Const.WXPAY_APP_ID);
		// Each code at an index is checked against the toast at the same index; the third pairs -1
		// with the unknown-error text.
		int[] codes = { BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -1 };
		int[] toasts = { R.string.errcode_user_cancel, R.string.errcode_pay_deny, R.string.errcode_unknown };
		for (int i = 0; i < codes.length; i++) {
			WXPayEntryActivity answer = payAnswer(toWeChat, codes[i]);
			assertEquals(answer.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
			// Every one of these answers leaves the home page loaded rather than the result page.
			assertEquals(Urls.BASE_HOST, loadedUrl(answer));
		}
	}

	@Test
	public void payErrorsAreToasted() throws Exception {
		// The server's errormsg is toasted unchanged.
		WXEntryActivity activity = payWithAnswer("{\"status\":false,\"errormsg\":\"订单已支付\"}");
		waitForToast("订单已支付");

		// A body that is not JSON gives the jsonError toast.
		payWithAnswer("not json");
		waitForToast(activity.getString(R.string.jsonError));

		// With the server down the post fails, and the toast matches the failure text of
		// getResultStatus.
		server.shutdown();
		startShop();
		fragment(shop.get()).wxpay("42");
		idle();
		waitForToast("网络连接失败，请检查网络");
	}
}
