/*
 * Stand-in for the WeChat SDK (sign-in, share and payment service), which cannot be had here.
 * Only the members that the app calls; see openapi/WXAPIFactory for how answers are given.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
