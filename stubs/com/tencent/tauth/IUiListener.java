/*
 * Stand-in for the QQ SDK (Tencent sign-in and share service), which cannot be had here.
 * Only the members that the app calls.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
