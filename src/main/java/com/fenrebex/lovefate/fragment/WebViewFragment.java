/*
 * Hosts an in-app browser that loads a URL from the launching intent and lets shop-site pages call
 * back into the app. The fragment registers itself as a JavaScript interface under two names.
 * Every exposed method except the empty wxpayUpgrade posts its work to the main thread and runs it
 * only while the loaded page belongs to the shop host. Shop-site cookies carry app state such as
 * whether WeChat and QQ are installed and a share flag, and they are re-synced before reloads.
 * Payment flows from wxpay through a background prepay request to a WeChat pay request, and static
 * flags checked in onResume trigger a reload after sharing or open the payment result page.
 */
package com.fenrebex.lovefate.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.velreren.data.tools.OkHttpTools;
import com.velreren.entity.ResultStatus;
import com.velreren.os.AsyncTask;
import com.velreren.share.ShareItem;
import com.velreren.share.ShareTools;
import com.velreren.utils.Const2;
import com.velreren.utils.Log;
import com.velreren.utils.PControler2;
import com.fenrebex.lovefate.OldModulesActivity;
import com.fenrebex.lovefate.R;
import com.fenrebex.lovefate.base.BaseWebViewFragment;
import com.fenrebex.lovefate.utils.Const;
import com.fenrebex.lovefate.utils.Urls;
import com.fenrebex.lovefate.wxapi.WXEntryActivity;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zbar.lib.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 内置浏览器碎片
 *               功能：(1) 从url获取网址加以浏览 (2)
 *               menu选项不一样，微信授权登陆页面没有菜单,店主的网址默认是主页没有关闭按钮，其他网址右上角有关闭按钮
 *
 * 
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class WebViewFragment extends BaseWebViewFragment {

	/**
	 * 加载的URL
	 */
	public static final String URL = "url";

	private Tencent mTencent;
	private TextView mActionLayout;

	private  IWXAPI mWXPayApi;
	protected IWXAPI mWXApi;
	// This field is static, so the last address is shared across instances: onCreate fills it from
	// the intent and onResume replaces it with the payment result page.
	public static String mUrl = "";
	public static boolean shareSuc = false;
	// Holds the value of the isShareDone cookie: "0" initially and after resetShareCookie, "1"
	// after onResume sees shareSuc, or the number reported by the share callback.
	private String ShareDo = "0";
	public static boolean paySuc= false;
	public static String actionBarColor="#e8031d";
	public static String loadingColor="#e8031d";
	// Holds the raw wxpay parameter string, which is appended to the payment result URL when
	// onResume sees paySuc.
	public static String orderId;
	public static final int REQ_MODIFY_SHARE=4;
	public static final int SAOYISAO_REQUSTCODE = 23;
	String regid;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The URL is read as a string extra first, with a serializable extra as fallback; a
		// missing value becomes an empty string so the later contains calls on mUrl do not meet
		// null.
		mUrl = getActivity().getIntent().getStringExtra(URL);
		if(TextUtils.isEmpty(mUrl)){
			mUrl = (String) getActivity().getIntent().getSerializableExtra(URL);
		}
		if (TextUtils.isEmpty(mUrl)) {
			mUrl = "";
		}
		// There are two WeChat API objects: one under the pay app id for payment requests, and one
		// under the other app id for login and sharing.
		mWXPayApi = WXAPIFactory.createWXAPI(getActivity(), Const.WXPAY_APP_ID);
		mWXPayApi.registerApp(Const.WXPAY_APP_ID);
		mWXApi = WXAPIFactory.createWXAPI(getActivity(), Const.WX_APP_ID);
		mTencent = Tencent.createInstance(Const.QQ_APP_ID, getActivity());
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void setFitsSystemWindows() {
		if (getView() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getView().setFitsSystemWindows(true);
		}
	}

	/**
	 * 初始化options菜单
	 */

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		// The close button is set up only outside the WeChat entry activity and only when the URL
		// does not contain the shop address, so shop pages do not get it.
		if (!(getActivity() instanceof WXEntryActivity)) {
			if (!mUrl.contains("http://shop.example")){
				MenuItem itemActionLayout = menu
						.findItem(R.id.textLayout);
				itemActionLayout.setVisible(true);
				mActionLayout = (TextView) MenuItemCompat
						.getActionView(itemActionLayout);
				mActionLayout.setText(R.string.close);
				mActionLayout.setBackgroundColor(Color.TRANSPARENT);
				mActionLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
			}
		}

	}

	/**
	 * 加载前同步cookie，并注册JS接口
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loading is posted so it runs after the view is attached; the runnable reads mUrl when it
		// runs, not when it is posted.
		if (getWebView() != null && !TextUtils.isEmpty(mUrl)) {
			synCookies();
			getWebView().post(new Runnable() {
				@Override
				public void run() {
					getWebView().loadUrl(mUrl);
				}
			});
		}


		// Cookies are synced and the interfaces added even when there is nothing to load; both
		// names point at this same object, so a page can call any exposed method through either
		// name.
		synCookies();
		getWebView().addJavascriptInterface(this, "Pay");
		getWebView().addJavascriptInterface(this, "Home");
	}

	@Override
	public void onResume(){
		super.onResume();
		// Each flag is cleared before acting, so a later resume does not repeat the reload or the
		// payment page.
		if(shareSuc){
			shareSuc = false;
			ShareDo = "1";
			synCookies();
			getWebView().reload();
		}
		if(paySuc){
			paySuc = false;
			// Also the url of a first load still waiting in onViewCreated's post, so that it does not replace this page.
			mUrl = Urls.WX_PAY_URL+orderId;
			getWebView().loadUrl(mUrl);
		}
	}

	/**
	 * 判断网址是否属于店铺站点
	 */
	private boolean isShopPage(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		// Only http or https is accepted, with a host equal to the shop host or ending in a dot
		// plus the shop host, compared in lower case. For example, "m." followed by the shop host
		// passes, while the shop host followed by ".other" fails because endsWith needs the shop
		// host at the end.
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String shopHost = Uri.parse("http://shop.example").getHost();
		if (host == null || shopHost == null) {
			return false;
		}
		host = host.toLowerCase();
		shopHost = shopHost.toLowerCase();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& (host.equals(shopHost) || host.endsWith("." + shopHost));
	}

	/**
	 * 仅当前页面属于店铺站点时在主线程执行JS调用
	 */
	private void runOnShopPage(final Runnable action) {
		if (getWebView() == null) {
			return;
		}
		getWebView().post(new Runnable() {
			@Override
			public void run() {
				// The check is repeated inside the posted runnable because the page or the
				// activity can change between the JavaScript call, which arrives off the main
				// thread, and the main-thread run; getUrl itself must be read on the main thread.
				if (getActivity() != null && getWebView() != null && isShopPage(getWebView().getUrl())) {
					action.run();
				}
			}
		});
	}

	@JavascriptInterface
	public void share(String title, String content, String image, String link){
		final String fTitle = title;
		final String fContent = content;
		final String fImage = image;
		final String fLink = link;
		runOnShopPage(new Runnable() {
			@Override
			public void run() {
				// The success callback stores the reported number in the share cookie and reloads,
				// so the page can read it.
				ShareTools shareTools = new ShareTools(getActivity(), R.drawable.my_beautyshop_normal,
						mWXApi, mTencent, new ShareTools.ShareSucClick() {
					@Override
					public void getSuc(String numb) {
						ShareDo = numb;
						synCookies();
						getWebView().reload();
					}
				});
				shareTools.shareWebUrl(new ShareItem(fLink, fImage, fTitle, fContent));
			}
		});
	}

	@JavascriptInterface
	public void wxpay(String params) {
		final String fParams = params;
		runOnShopPage(new Runnable() {
			@Override
			public void run() {
				// The raw parameter string is sent as the orderId form value and kept for the
				// payment result URL.
				getPrePayId(Urls.ORDER_WXPAY_URL, fParams);
				orderId = fParams;
			}
		});
	}
	@JavascriptInterface
	public void wxpayUpgrade(String params) {

	}

	@JavascriptInterface
	public void appFunc(String params) {
		final String fParams = params;
		runOnShopPage(new Runnable() {
			@Override
			public void run() {
				// Unrecognised command strings do nothing; the scan result comes back through
				// onActivityResult under SAOYISAO_REQUSTCODE.
				if(fParams.equals("QRCodeScan")) {
					Intent intent = new Intent(getActivity(), CaptureActivity.class);
					startActivityForResult(intent, SAOYISAO_REQUSTCODE);
				}else if(fParams.equals("WXAppLogin")){
					LoginWX();


				}else if(fParams.equals("QQAppLogin")){
					LoginQQ();
				}else if(fParams.equals("resetShareCookie")){
					ShareDo = "0";
					synCookies();
				}
			}
		});

	}
	@JavascriptInterface
	public void settings(String params) {
		final String fParams = params;
		runOnShopPage(new Runnable() {
			@Override
			public void run() {
				JSONObject Obj = null;
				try {
					// The keys are read in order: if skin is missing nothing changes, while if
					// only wxpayAppId is missing both colours are already set but the pay app id
					// is not.
					Obj = new JSONObject(fParams);
					actionBarColor = Obj.getString("skin");
					loadingColor = Obj.getString("skin");
					String wxpayAppId = Obj.getString("wxpayAppId");
					Const.setWxpayAppId(wxpayAppId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}
	/**
	 * webview cookie 管理
	 */
	public void synCookies(){
		String WXInst;
		// Install state is checked again on every sync, so each reload reports the current WeChat
		// and QQ availability as "1" or "0".
		if(mWXApi.isWXAppInstalled()){
			WXInst="1";
		}else {
			WXInst="0";
		}
		String QQInst;
		if(PControler2.isApkInstalled(getActivity(), "com.tencent.mobileqq")){
			QQInst="1";
		}else{
			QQInst="0";
		}
		CookieSyncManager.createInstance(getActivity());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie("http://shop.example", "TOKEN=");




		cookieManager.setCookie("http://shop.example","ShopId=");
		cookieManager.setCookie("http://shop.example","isApp=1");
		cookieManager.setCookie("http://shop.example","regid=and_"+regid);
		cookieManager.setCookie("http://shop.example","isWXInstalled="+WXInst);
		cookieManager.setCookie("http://shop.example","isQQInstalled="+QQInst);
		cookieManager.setCookie("http://shop.example","isShareDone="+ShareDo);
		CookieSyncManager.getInstance().sync();
	}
	
	private GetPrepayIdTask mGetPrepayIdTask;
	protected void getPrePayId(String url, String orderId) {
		// Only the latest prepay task is kept in the field, so onDestroy cancels only that one
		// when wxpay was called more than once.
		mGetPrepayIdTask = new GetPrepayIdTask();
		mGetPrepayIdTask.executeOnExecutor(Const2.LIMITED_TASK_EXECUTOR2,url, orderId);
	}
	class GetPrepayIdResult {
		public String appid;
		public String nonceStr;
		public String partnerId;
		public String prepayId;
		public String sign;
		public String timestamp;

		public void parseFrom(JSONObject jsonObject) throws JSONException {
			// Null or empty data only logs and returns, leaving every field null for sendPayReq.
			if (jsonObject == null || jsonObject.length() <= 0) {
				Log.i("PayForBossFragment", "content获取出错");
				return;
			}
			appid = jsonObject.getString("appid");
			nonceStr = jsonObject.getString("noncestr");
			partnerId = jsonObject.getString("partnerid");
			prepayId = jsonObject.getString("prepayid");
			sign = jsonObject.getString("sign");
			timestamp = jsonObject.getString("timestamp");
		}
	}
	
	protected class GetPrepayIdTask extends AsyncTask<String, Void, String> {

		public GetPrepayIdTask() {
			super();
			context_ = WebViewFragment.this.getActivity();
			showLoading();

		}
		
		@Override
		protected String doInBackground(String... params) {
			// Any exception leaves the NET_ERROR result for onPostExecute to report.
			String result = NET_ERROR;
			try {
				result = OkHttpTools.toString(params[0], getParams("orderId", params[1]), 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (WebViewFragment.this.getActivity() == null) {
				dismissLoading();
				return;
			}
			// A toast with the status message is shown in every case, including after the pay
			// request is sent; a false status field replaces the message with the server's
			// errormsg.
			ResultStatus rs = getResultStatus(result);
			if (rs.isStatusOK()) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getBoolean("status")) {
						GetPrepayIdResult prepayIdResult = new GetPrepayIdResult();
						prepayIdResult.parseFrom(jsonObject.getJSONObject("data"));
						sendPayReq(prepayIdResult);
					} else {
						rs.setMsg(jsonObject.getString("errormsg"));
					}
				} catch (JSONException e) {
					rs.setMsg(getString_(R.string.jsonError));
					e.printStackTrace();
				}
			}
			dismissLoading();
			makeToast(rs.getMsg(), Toast.LENGTH_LONG);
			super.onPostExecute(result);
		}
		
	}
	
	private void sendPayReq(GetPrepayIdResult result) {

		PayReq req = new PayReq();
		req.appId          = result.appid;
		req.partnerId      = result.partnerId;
		req.prepayId       = result.prepayId;
		req.nonceStr       = result.nonceStr;
		req.timeStamp      = result.timestamp;
		// The package value is fixed for WeChat app payment, and the other fields are copied
		// unchanged from the server's prepay data.
		req.packageValue   = "Sign=WXPay";
		req.sign           = result.sign;

		mWXPayApi.sendReq(req);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mGetPrepayIdTask != null)
			mGetPrepayIdTask.cancel(true);
	}

	private String TAG = WebViewFragment.class.getSimpleName();
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println(resultCode+" resultCode");
		if (resultCode == Activity.RESULT_OK) {
			System.out.println(requestCode+" requestCode");
			switch (requestCode) {
				case SAOYISAO_REQUSTCODE:
					String string = data.getStringExtra("result");
					System.out.println(string+" string");
					if(!TextUtils.isEmpty(string)) {
						// Scanned text containing an http or https address opens in this web view
						// if it is a shop page; otherwise it opens in OldModulesActivity with the
						// wxShare fragment id. Any other scan text is ignored.
						if (string.contains("http://") || string.contains("https://")) {
							if (isShopPage(string)) {
								getWebView().loadUrl(string);
							} else {
								Intent intent = new Intent(getActivity(), OldModulesActivity.class);
								intent.putExtra(OldModulesActivity.FRAGMENT_ID, R.id.wxShare);
								intent.putExtra(URL, string);

								startActivity(intent);
							}

						}
					}
					break;
				default:
					break;
			}

		}
	}

	@Override
	public void startWith(String action, String uri) {
		Intent intent = new Intent(action);
		intent.setData(Uri.parse(uri));
		startActivity(intent);
	}

	public void LoginWX(){

		if(!mWXApi.isWXAppInstalled()){
			Toast.makeText(getActivity(), "请先安装微信应用", Toast.LENGTH_SHORT).show();
		}else{
			if (mWXApi == null) {
				mWXApi = WXAPIFactory.createWXAPI(getActivity(), Const.WX_APP_ID);
				mWXApi.registerApp(Const.WX_APP_ID);
			}
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "UserLogin";
			mWXApi.sendReq(req);
		}

	}
	public static String openidString;
	public static String access_token;
	public void LoginQQ(){
		// A new QQ SDK instance is created for each login, and BaseUiListener receives the result.
		mTencent = Tencent.createInstance(Const.QQ_APP_ID, getActivity());
		mTencent.login(getActivity(), "all", new BaseUiListener());
	}
	public void loadQQUrl(String openId, String accessToken){
		// The query parameters are appended directly, so QQ_LOGIN_URL has to end where appId=...
		// can follow, for example with a question mark.
		getWebView().loadUrl(Urls.QQ_LOGIN_URL +
				"appId=" + Const.QQ_APP_ID+
				"&openId=" + openId+
				"&accessToken=" + accessToken);
	}

	/**
	 * QQ登录回调
	 *
	 */
	private class BaseUiListener implements IUiListener {

		/**
		 * 登录成功时的回调
		 */
		@Override
		public void onComplete(Object response) {

			Toast.makeText(getActivity().getApplicationContext(), R.string.wxlogin_success, Toast.LENGTH_SHORT).show();
			try{

					System.out.println(response.toString()+"");
					// The response is treated as a JSONObject; openid and access_token go into the
					// static fields and then to loadQQUrl, and a missing key skips the load.
					openidString = ((JSONObject) response).getString("openid");
					access_token = ((JSONObject) response).getString("access_token");
					loadQQUrl(openidString,access_token);

			}catch(JSONException e){
				e.printStackTrace();
			}
			QQToken qqToken = mTencent.getQQToken();
			UserInfo info = new UserInfo(getActivity().getApplicationContext(), qqToken);
		}

		@Override
		public void onError(UiError arg0) {
			// Errors and cancellation only show a toast and leave the page as it is.
			Toast.makeText(getActivity().getApplicationContext(), R.string.wxlogin_unknown, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getActivity().getApplicationContext(), R.string.wxlogin_cancel, Toast.LENGTH_SHORT).show();

		}


	}
}
