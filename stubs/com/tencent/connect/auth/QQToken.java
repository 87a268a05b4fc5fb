/*
 * Stand-in for the QQ SDK (Tencent sign-in and share service), which cannot be had here.
 * Only the members that the app calls.
 */
package com.tencent.connect.auth;

public class QQToken {
	public final String appId;

	public QQToken(String appId) {
		this.appId = appId;
	}
}
