/*
 * Stand-in for the WeChat SDK (sign-in, share and payment service), which cannot be had here.
 * Only the members that the app calls; see openapi/WXAPIFactory for how answers are given.
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
	int COMMAND_SENDAUTH = 1;
	int COMMAND_SENDMESSAGE_TO_WX = 2;
	int COMMAND_PAY_BY_WX = 5;
}
