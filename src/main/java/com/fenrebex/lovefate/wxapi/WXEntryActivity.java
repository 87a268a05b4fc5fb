/*
 * Hosts one WebViewFragment and routes WeChat's answers into it. The fragment is found by its
 * class-name tag after the screen is recreated, or added once otherwise. handleIntent runs in both
 * onCreate and onNewIntent. A successful login answer becomes a url, which openUrl loads in the
 * live WebView or stores in the intent's url extra. Back steps through the WebView's history
 * before the screen closes.
 */
package com.fenrebex.lovefate.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.fenrebex.lovefate.R;
import com.fenrebex.lovefate.fragment.WebViewFragment;
import com.fenrebex.lovefate.utils.Const;
import com.fenrebex.lovefate.utils.Urls;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The shop's main screen: a WebViewFragment on the "url" extra, or on the shop's home without it.
 * WeChat's login and share answers for Const.WX_APP_ID arrive here.
 */
public class WXEntryActivity extends ActionBarActivity {

	protected WebViewFragment mFr;
	private IWXAPI mWXEntryApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_modules);
		String fTag = WebViewFragment.class.getSimpleName();
		// A fragment restored by the system is found again here, so a second one is never added.
		mFr = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(fTag);

		mWXEntryApi = WXAPIFactory.createWXAPI(this, Const.WX_APP_ID);
		mWXEntryApi.registerApp(Const.WX_APP_ID);
		// Before the fragment exists, so that a login answer that started this screen is the url
		// that it loads.
		mWXEntryApi.handleIntent(getIntent(), mRespHandler);

		if (mFr == null) {
			// Only when nothing set the url, as openUrl does when a login answer comes before the
			// fragment exists.
			if (getIntent().getStringExtra(WebViewFragment.URL) == null) {
				getIntent().putExtra(WebViewFragment.URL, Urls.BASE_HOST);
			}
			mFr = new WebViewFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, mFr, fTag).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so a change to the static color is applied when the screen
		// returns.
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(WebViewFragment.actionBarColor)));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mWXEntryApi.handleIntent(intent, mRespHandler);
	}

	private void openUrl(String url) {
		// Without a WebView, the url is kept in the extra instead of being dropped.
		if (mFr != null && mFr.getWebView() != null) {
			mFr.getWebView().loadUrl(url);
		} else {
			getIntent().putExtra(WebViewFragment.URL, url);
		}
	}

	private final IWXAPIEventHandler mRespHandler = new IWXAPIEventHandler() {
		@Override
		public void onReq(BaseReq req) {
		}

		@Override
		public void onResp(BaseResp resp) {
			// Cancelled or denied answers load nothing and set no flag.
			if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
				return;
			}
			if (resp instanceof SendAuth.Resp) {
				openUrl(Urls.WX_LOGIN_URL + ((SendAuth.Resp) resp).code);
			} else if (resp instanceof SendMessageToWX.Resp) {
				// Static field, seen by every WebViewFragment instance.
				WebViewFragment.shareSuc = true;
			}
		}
	};

	@Override
	public void onBackPressed() {
		if (mFr != null && mFr.getWebView() != null && mFr.getWebView().canGoBack()) {
			mFr.getWebView().goBack();
		} else {
			super.onBackPressed();
		}
	}
}
