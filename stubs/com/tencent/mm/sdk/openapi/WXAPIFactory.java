/*
 * Stand-in for the WeChat SDK (sign-in, share and payment service), which cannot be had here.
 * WeChat counts as installed when the package com.tencent.mm is. A request then answers at once,
 * as WeChat would, by starting the app's wxapi.WXPayEntryActivity (pay) or wxapi.WXEntryActivity
 * (the rest) with the answer in the EXTRA_* extras: nobody confirms in WeChat here, so errCode is
 * ERR_USER_CANCEL. handleIntent turns such an intent, for its own app id, into the response.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static final String EXTRA_TYPE = "wxapi_type";
	public static final String EXTRA_APP_ID = "wxapi_app_id";
	public static final String EXTRA_ERR_CODE = "wxapi_err_code";
	public static final String EXTRA_CODE = "wxapi_code";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInApi(context, appId);
	}

	private static class PayResp extends BaseResp {
		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_PAY_BY_WX;
		}
	}

	private static class StandInApi implements IWXAPI {
		private final Context mContext;
		private final String mAppId;

		StandInApi(Context context, String appId) {
			mContext = context;
			mAppId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			try {
				mContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!isWXAppInstalled()) {
				return false;
			}
			String screen = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? "WXPayEntryActivity" : "WXEntryActivity";
			Intent answer = new Intent()
					.setClassName(mContext, mContext.getPackageName() + ".wxapi." + screen)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra(EXTRA_TYPE, req.getType())
					.putExtra(EXTRA_APP_ID, mAppId)
					.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
			mContext.startActivity(answer);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || mAppId == null || !mAppId.equals(intent.getStringExtra(EXTRA_APP_ID))) {
				return false;
			}
			BaseResp resp;
			switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				SendAuth.Resp authResp = new SendAuth.Resp();
				authResp.code = intent.getStringExtra(EXTRA_CODE);
				resp = authResp;
				break;
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				resp = new SendMessageToWX.Resp();
				break;
			case ConstantsAPI.COMMAND_PAY_BY_WX:
				resp = new PayResp();
				break;
			default:
				return false;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
			handler.onResp(resp);
			return true;
		}
	}
}
