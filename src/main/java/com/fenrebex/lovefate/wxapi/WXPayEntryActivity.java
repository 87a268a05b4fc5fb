/*
 * Handles WeChat SDK callbacks for payment. onCreate and onNewIntent pass the incoming intent to
 * an IWXAPI built from Const.WXPAY_APP_ID. The SDK then calls onResp, which for pay responses
 * shows a result toast and, on success, sets the static WebViewFragment.paySuc flag.
 */
package com.fenrebex.lovefate.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fenrebex.lovefate.R;
import com.fenrebex.lovefate.fragment.WebViewFragment;
import com.fenrebex.lovefate.utils.Const;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends WXEntryActivity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI mWXApi;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads the static ID at creation, so setWxpayAppId only takes effect if it runs before
		// this activity starts.
		mWXApi = WXAPIFactory.createWXAPI(this, Const.WXPAY_APP_ID);
        mWXApi.registerApp(Const.WXPAY_APP_ID);

        Intent intent = getIntent();

    	mWXApi.handleIntent(intent, this);

	}
	
	public static void newInstance(Activity activity, String url) {
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so later getIntent calls return this one, not the launch
        // intent.
        setIntent(intent);
        mWXApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		// Responses of any other type pass through with no toast.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
	        case BaseResp.ErrCode.ERR_OK:
	            result = R.string.errcode_pay_success;
	            // Static flag shared with the fragment; nothing here resets it to false.
	            WebViewFragment.paySuc = true;
	            break;
	        case BaseResp.ErrCode.ERR_USER_CANCEL:
	            result = R.string.errcode_user_cancel;
	            break;
	        case BaseResp.ErrCode.ERR_AUTH_DENIED:
	            result = R.string.errcode_pay_deny;
	            break;
	        // Any errCode not matched above gets the generic message, so result is never 0 at the
	        // toast.
	        default:
	            result = R.string.errcode_unknown;
	            break;
	        }
			
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		}
	}

	
}
