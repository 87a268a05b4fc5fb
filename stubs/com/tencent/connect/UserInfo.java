/*
 * Stand-in for the QQ SDK (Tencent sign-in and share service), which cannot be had here.
 * Only the members that the app calls.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class UserInfo {
	public UserInfo(Context context, QQToken token) {
	}
}
