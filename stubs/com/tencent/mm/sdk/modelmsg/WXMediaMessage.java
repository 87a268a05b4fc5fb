/*
 * Stand-in for the WeChat SDK (sign-in, share and payment service), which cannot be had here.
 * Only the members that the app calls; see openapi/WXAPIFactory for how answers are given.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
