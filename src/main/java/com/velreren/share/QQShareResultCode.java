package com.velreren.share;

/**
 * The text shown for the "ret" code of QQ's answer to a share.
 */
public class QQShareResultCode {

	public static String getResult(int ret) {
		if (ret == 0) {
			return "分享成功";
		}
		return "分享失败，错误码：" + ret;
	}
}
