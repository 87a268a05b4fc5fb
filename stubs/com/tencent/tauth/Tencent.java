/*
 * Stand-in for the QQ SDK (Tencent sign-in and share service), which cannot be had here.
 * Nobody signs in to QQ here: each call answers its listener on the main thread with onCancel(),
 * unless a test has set the next answer with setNextAnswer, which goes once to onComplete (or to
 * onError when it is a UiError).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	private static Object sNextAnswer;

	private final QQToken mToken;

	private Tencent(String appId) {
		mToken = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/** Only a test calls this. */
	public static void setNextAnswer(Object answer) {
		sNextAnswer = answer;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		answer(listener);
		return 0;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		answer(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		answer(listener);
	}

	public QQToken getQQToken() {
		return mToken;
	}

	private static void answer(final IUiListener listener) {
		final Object answer = sNextAnswer;
		sNextAnswer = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (answer == null) {
					listener.onCancel();
				} else if (answer instanceof UiError) {
					listener.onError((UiError) answer);
				} else {
					listener.onComplete(answer);
				}
			}
		});
	}
}
