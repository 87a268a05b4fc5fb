/*
 * Shares a web page through a dialog of targets, sending it by the WX API, the Tencent API or an
 * Android share chooser. shareWebUrl wires each dialog button to one of three paths. shareToWX
 * downloads the item's image for a thumbnail before sending, shareToQQ hands the URLs to the
 * Tencent SDK, and shareToPackage checks that the target package is installed before it builds a
 * text or image intent. Tencent results come back through BaseUiListener, which shows a toast and
 * reports success to the ShareSucClick passed to the constructor.
 */
package com.velreren.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ShareCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velreren.publicLib.R;
import com.velreren.utils.AlertUtils;
import com.velreren.utils.PControler2;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareTools {
	private Activity mActivity;
	private int mNoImgResId;
	private IWXAPI mWXApi;
	private Tencent mTencent;
	/**
	 * Called with "1" only when a Tencent share completes with a non-null response; the WX and
	 * package paths never call it.
	 */
	public ShareSucClick shareSucClick;

	public interface ShareSucClick {
		void getSuc(String Tag);
	}

	public ShareTools(Activity activity, int NoImgResId, IWXAPI WXApi,
			Tencent Tencent,ShareSucClick shareSucClick) {
		mActivity = activity;
		mNoImgResId = NoImgResId;
		mWXApi = WXApi;
		mTencent = Tencent;
		this.shareSucClick=shareSucClick;
	}

	public void shareWebUrl(final ShareItem shareItem) {
		// A null item, or an item without a web URL, shows no dialog at all.
		if (shareItem != null && shareItem.webUrl != null) {
			final ViewGroup shareTimeline = (ViewGroup) mActivity
					.getLayoutInflater().inflate(R.layout.al_share_to_wx, null);
			final AlertDialog alert = AlertUtils.showAlert(mActivity,
					mActivity.getString(R.string.shareToWX),
					shareTimeline);
			// Buttons are bound by child position in the inflated layout: 0 and 1 are the two WX
			// scenes, 2 and 3 the QQ and Qzone shares, and 4 and 5 two package targets. Reordering
			// the layout's children changes which target each button sends to. Each handler closes
			// the dialog before sharing.
			shareTimeline.getChildAt(0).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PControler2.dismissDialog(alert);
							shareToWX(shareItem, SendMessageToWX.Req.WXSceneSession);
						}
					});
			shareTimeline.getChildAt(1).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PControler2.dismissDialog(alert);
							shareToWX(shareItem, SendMessageToWX.Req.WXSceneTimeline);
						}
					});
			shareTimeline.getChildAt(2).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {//QQ
							PControler2.dismissDialog(alert);
							shareToQQ(shareItem, false);
						}
					});
			shareTimeline.getChildAt(3).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {//QQ_Qzone
							PControler2.dismissDialog(alert);
							shareToQQ(shareItem, true);
						}
					});
			shareTimeline.getChildAt(4).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PControler2.dismissDialog(alert);
							shareToPackage(shareItem, SharePackage.WBLOG);
						}
					});
			shareTimeline.getChildAt(5).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PControler2.dismissDialog(alert);
							shareToPackage(shareItem, SharePackage.WEIBO);
						}
					});
			shareTimeline.findViewById(R.id.more_share).setOnClickListener(// 更多分享
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PControler2.dismissDialog(alert);
							shareToPackage(shareItem, SharePackage.ALL);
						}
					});
		}
	}

	private void shareToWX(final ShareItem shareItem, final int WXScene) {
		WXWebpageObject webpage = new WXWebpageObject();
		final WXMediaMessage msg;
		// A non-empty weixinPayUrl takes precedence over webUrl only on the WX path; the Tencent
		// and package shares always use webUrl.
		if (PControler2.isNotEmpty(shareItem.weixinPayUrl)) {
			webpage.webpageUrl = shareItem.weixinPayUrl;
		} else {
			webpage.webpageUrl = shareItem.webUrl;
		}
		msg = new WXMediaMessage(webpage);
		msg.title = shareItem.title;
		msg.description = shareItem.desc;
		final ProgressDialog dialog=ProgressDialog.show(mActivity, "分享中","Loading...");
		// The request is built inside the success callback, so a failed image load sends nothing
		// and only shows a toast.
		Picasso.with(mActivity).load(shareItem.imageUri.toString()).fetch(new Callback() {
			@Override
			public void onSuccess(final Bitmap bitmap, Picasso.LoadedFrom from) {
				if (bitmap != null) {
					dialog.dismiss();
					// The thumbnail is always scaled to 100 by 100 pixels, whatever the source
					// aspect ratio.
					msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 100, 100, true), true);// 设置分享图片
					// 构造一个Req
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = WXScene;
					mWXApi.sendReq(req);
					// This check runs after sendReq, so the request is sent even when the app is
					// missing and the toast only follows it.
					if(!mWXApi.isWXAppInstalled()){
						PControler2.makeToast(mActivity, mActivity.getString(R.string.plsInstallWXToShare), Toast.LENGTH_LONG);//安装了微信客户端才能分享到微信
					}
				}
			}
			@Override
			public void onError() {
				dialog.dismiss();
				Toast.makeText(mActivity,"图片加载失败",Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void shareToQQ(ShareItem shareItem, boolean isQzone) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareItem.title);
		params.putString("summary", shareItem.desc);
		params.putString("targetUrl", shareItem.webUrl);
		params.putString("appName", mActivity.getString(R.string.app_name));

		if (!isQzone) {// QQ
			// The same "imageUrl" key holds a single string for QQ but a string list for Qzone,
			// which is why each branch puts it separately.
			params.putString("imageUrl", shareItem.imageUri.toString());
			mTencent.shareToQQ(mActivity, params, new BaseUiListener());
		} else {// QZone
			ArrayList<String> list = new ArrayList<String>();
			list.add(shareItem.imageUri.toString());
			params.putStringArrayList("imageUrl", list);
			mTencent.shareToQzone(mActivity, params, new BaseUiListener());
		}
	}

	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			if (null == response) {
				return;
			}
			try {
				// QQShareResultCode turns the response's "ret" field into a message. If the
				// response has no such field, only the exception is logged, and doComplete still
				// runs.
				final int ret = new JSONObject(response.toString()).getInt("ret");
				PControler2.makeToast(mActivity, QQShareResultCode.getResult(ret), Toast.LENGTH_LONG);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			doComplete(response);
		}

		protected void doComplete(Object values) {
			shareSucClick.getSuc("1");
		}

		@Override
		public void onError(UiError e) {
			PControler2.makeToast(mActivity, "" + e.errorCode + ", " + e.errorMessage + ", " + e.errorDetail, Toast.LENGTH_LONG);
		}

		@Override
		public void onCancel() {
			PControler2.makeToast(mActivity, mActivity.getString(R.string.errcode_cancel), Toast.LENGTH_LONG);
		}
	}

	private String buildTransaction(final String type) {
		// For example, "webpage" with the clock at 1000 ms gives "webpage1000", and a null type
		// gives just "1000".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	private enum SharePackage {
		MMS("com.android.mms", R.string.mms), WEIBO("com.sina.weibo", R.string.weibo), 
		WEIBO_G3("com.sina.weibog3", R.string.weibo), WBLOG("com.tencent.WBlog", R.string.wblog), 
		QQ("com.tencent.mobileqq", R.string.qq), WX("com.tencent.mm", R.string.wx),
		ALL(null, R.string.all);
		public String destPackage;
		public int destAppName;
		/**
		 * Each constant pairs a target package with the string resource that names the app in the
		 * not-installed toast. ALL has no package and opens the chooser over every app.
		 */
		SharePackage(String _p, int _n) {
			destPackage = _p;
			destAppName = _n;
		}
	};
	private void shareToPackage(ShareItem shareItem, SharePackage sp) {
		try {
			// The lookup throws NameNotFoundException when the package is absent, which jumps to
			// the outer catch before any intent is built.
			if(sp != SharePackage.ALL)
			mActivity.getPackageManager().getApplicationInfo(sp.destPackage, PackageManager.GET_UNINSTALLED_PACKAGES);
			final ShareCompat.IntentBuilder ib = ShareCompat.IntentBuilder.from(mActivity);
			ib.setType("text/plain").setText(shareItem.title + ", " + shareItem.desc + "  " + shareItem.webUrl);
			if(sp != SharePackage.ALL)
			ib.getIntent().setPackage(sp.destPackage);
			try {
				if(sp == SharePackage.WEIBO || sp == SharePackage.WBLOG) {
					ib.setType("image/*");
					String url = shareItem.imageUri.toString();
					// The image is read from Picasso's disk cache and copied to external storage.
					// The copy is named after the title with path separators replaced by
					// underscores, plus the extension of the URL's last segment. For a URL ending
					// "/pic.png" and the title "a/b", the file is "a_b.png"; if the last segment
					// has no dot, the name gets no extension.
					File picFile = Picasso.with(mActivity).getDiskCacheFile(url);
					String name = url.substring(url.lastIndexOf("/") + 1);
					File tmpImg = new File(Environment.getExternalStorageDirectory(), shareItem.title.replace(File.separatorChar, '_') + (name.contains(".") ? name.substring(name.lastIndexOf(".")) : ""));
					FileUtils.copyFile(picFile, tmpImg);
					ib.setStream(Uri.fromFile(tmpImg));
				}
				ib.startChooser();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(mActivity,"图片加载失败",Toast.LENGTH_SHORT).show();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only a named package reaches this catch, since ALL skips the lookup, so destAppName
			// is always a real app name here.
			PControler2.makeToast(mActivity, mActivity.getString(R.string.yourPhoneNotInstall_, mActivity.getString(sp.destAppName)), Toast.LENGTH_LONG);
		}
	}
}
