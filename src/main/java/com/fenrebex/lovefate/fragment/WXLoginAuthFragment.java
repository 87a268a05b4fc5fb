/*
 * Sends a WeChat login authorization request as soon as the fragment is created and shows centered
 * waiting text meanwhile. The options menu action view becomes a retry button that sends the same
 * request again. sendReq creates and registers the API object on first use, so both paths share
 * one instance.
 */
package com.fenrebex.lovefate.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreren.fragment.BaseFragment;
import com.fenrebex.lovefate.R;
import com.fenrebex.lovefate.utils.Const;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 *
 * @Description: 微信登陆授权碎片
 * 功能：点击重新获取刷新授权页面
 * @File: WXLoginAuthFragment.java
 */
public class WXLoginAuthFragment extends BaseFragment {

	protected IWXAPI mWXApi;
	/**
	 * 初始化options菜单
	 */
	@Override
	public void onPrepareOptionsMenu( Menu menu) {
		
		// This assumes the host menu already contains the textLayout item with a TextView action
		// view; here it is only made visible, relabelled and given a click handler.
		MenuItem itemActionLayout = menu.findItem(R.id.textLayout);
		itemActionLayout.setVisible(true);
		TextView mActionLayout = (TextView) MenuItemCompat.getActionView(itemActionLayout);
		mActionLayout.setText(R.string.retry);
		mActionLayout.setBackgroundColor(Color.TRANSPARENT);
		mActionLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendReq();
			}
		});
	}
	
	/**
	 * 
	 * 初始化微信授权页面
	 */
	private void sendReq() {
		if (mWXApi == null) {
			mWXApi = WXAPIFactory.createWXAPI(getActivity(), Const.WX_APP_ID);
			mWXApi.registerApp(Const.WX_APP_ID);
		}
		SendAuth.Req req = new SendAuth.Req();
		// The request asks for the user-info scope, and the fixed state string comes back with the
		// authorization response.
		req.scope = "snsapi_userinfo";
		req.state = "UserLogin";
		mWXApi.sendReq(req);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sendReq();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		TextView textView = new TextView(getActivity());
		textView.setText("等待用户授权微信登陆...");
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
}
