package com.velreren.os;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.velreren.entity.ResultStatus;
import com.velreren.utils.PControler2;

import java.util.HashMap;
import java.util.Map;

/**
 * An android.os.AsyncTask with what a request task needs: its context, a loading dialog, the
 * request form, the status of the answer and its toast.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {

	/**
	 * The result of a request that failed.
	 */
	public static final String NET_ERROR = "NET_ERROR";

	protected Context context_;
	private ProgressDialog mLoading;

	protected void showLoading() {
		if (context_ != null) {
			mLoading = ProgressDialog.show(context_, null, "加载中...");
		}
	}

	protected void dismissLoading() {
		PControler2.dismissDialog(mLoading);
	}

	protected Map<String, String> getParams(String key, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		return params;
	}

	protected ResultStatus getResultStatus(String result) {
		if (NET_ERROR.equals(result) || TextUtils.isEmpty(result)) {
			return new ResultStatus(false, "网络连接失败，请检查网络");
		}
		return new ResultStatus(true, "");
	}

	protected void makeToast(String msg, int duration) {
		if (!TextUtils.isEmpty(msg) && context_ != null) {
			PControler2.makeToast(context_, msg, duration);
		}
	}

	protected String getString_(int resId) {
		return context_.getString(resId);
	}
}
