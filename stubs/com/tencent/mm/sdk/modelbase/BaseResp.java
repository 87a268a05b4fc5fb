/*
 * Stand-in for the WeChat SDK (sign-in, share and payment service), which cannot be had here.
 * Only the members that the app calls; see openapi/WXAPIFactory for how answers are given.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public abstract int getType();
}
