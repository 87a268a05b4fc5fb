/*
 * Robolectric tests of sharing from the shop page. A share call opens an alert dialog titled
 * shareToWX, and shareAndClick presses one of its buttons by position. Index 0 toasts when WeChat
 * or the image is missing, and index 1 sends the WeChat request. Indices 2 and 3 go to QQ. Indices
 * 4 and 5 depend on whether com.tencent.WBlog is installed, and index 6 opens a plain text
 * chooser. The last test sends an edited ShareItem from ShareModifyDialogFragment back to a target
 * fragment.
 */
package com.fenrebex.lovefate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrebex.lovefate.dialogfragment.ShareModifyDialogFragment;
import com.fenrebex.lovefate.fragment.WebViewFragment;
import com.fenrebex.lovefate.utils.Const;
import com.fenrebex.lovefate.wxapi.WXEntryActivity;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.velreren.share.ShareItem;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ShopTestSupport {

	/**
	 * A file URI to a real drawable, so loading the image succeeds; appending ".missing" makes it
	 * fail.
	 */
	private static final String IMAGE = new File("src/main/res/drawable/loading01.png").toURI().toString();

	/** Home.share from the shop page, then a click on the dialog's button at that position. */
	private WXEntryActivity shareAndClick(String image, int button) {
		WXEntryActivity activity = startShop();
		fragment(activity).share("Title", "Desc", image, "http://shop.example/item.html");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.shareToWX), shadowOf(dialog).getTitle());
		// Buttons are reached through more_share's parent, so positions count that parent's
		// children in order.
		ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.more_share).getParent();
		buttons.getChildAt(button).performClick();
		// Any button click must close the dialog.
		assertFalse(dialog.isShowing());
		idle();
		return activity;
	}

	@Test
	public void shareToWeChatSendsTheRequest() throws Exception {
		installApp("com.tencent.mm");
		WXEntryActivity activity = shareAndClick(IMAGE, 1);
		// Loading the image and sending run asynchronously, so the test polls until an intent
		// appears.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent toWeChat = nextStarted(activity);
		assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, toWeChat.getIntExtra(WXAPIFactory.EXTRA_TYPE, 0));
		assertEquals(Const.WX_APP_ID, toWeChat.getStringExtra(WXAPIFactory.EXTRA_APP_ID));
	}

	@Test
	public void shareToWeChatToastsWhenWeChatOrTheImageIsMissing() throws Exception {
		WXEntryActivity activity = shareAndClick(IMAGE, 0);
		waitForToast(activity.getString(R.string.plsInstallWXToShare));

		// The same flow with an image path that does not exist ends in the image-failure toast.
		shareAndClick(IMAGE + ".missing", 0);
		waitForToast("图片加载失败");
	}

	@Test
	public void weChatShareAnswerReloadsThePageWithShareDone() {
		installApp("com.tencent.mm");
		WXEntryActivity activity = startShop();
		Intent answer = new Intent(activity, WXEntryActivity.class)
				.putExtra(WXAPIFactory.EXTRA_TYPE, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
				.putExtra(WXAPIFactory.EXTRA_APP_ID, Const.WX_APP_ID)
				.putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		// The answer reaches the running activity through onNewIntent.
		shop.pause().newIntent(answer).resume();
		idle();
		// A successful WeChat share answer gives exactly one reload and sets the isShareDone=1
		// cookie.
		assertEquals(1, shadowOf(fragment(activity).getWebView()).getReloadInvocations());
		assertTrue(shopCookies(), shopCookies().contains("isShareDone=1"));

		// The same intent now carries a cancel code, and the reload count must stay at one.
		shop.pause().newIntent(answer.putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL)).resume();
		assertEquals(1, shadowOf(fragment(activity).getWebView()).getReloadInvocations());
	}

	@Test
	public void shareToQQToastsTheAnswerAndReloadsOnCompletion() throws Exception {
		// A ret of 0 is the success code that QQShareResultCode turns into its success text.
		Tencent.setNextAnswer(new JSONObject().put("ret", 0));
		WXEntryActivity activity = shareAndClick(IMAGE, 2);
		idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(fragment(activity).getWebView()).getReloadInvocations());
		assertTrue(shopCookies().contains("isShareDone=1"));

		// Nothing is queued for this QQ share; the fresh activity must toast cancel and not
		// reload.
		activity = shareAndClick(IMAGE, 3);
		idle();
		assertEquals(activity.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(fragment(activity).getWebView()).getReloadInvocations());
	}

	@Test
	public void shareToOtherAppsUsesTheChooser() throws Exception {
		// Before WBlog is installed, index 5 toasts that the phone lacks the app and starts
		// nothing.
		WXEntryActivity activity = shareAndClick(IMAGE, 5);
		assertEquals(activity.getString(R.string.yourPhoneNotInstall_, activity.getString(R.string.weibo)),
				ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(activity));

		installApp("com.tencent.WBlog");
		// Writes three bytes at the cache path for IMAGE, so the length of the shared stream shows
		// that the cached file was sent.
		File cached = Picasso.with(activity).getDiskCacheFile(IMAGE);
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1, 2, 3 });
		activity = shareAndClick(IMAGE, 4);
		// The chooser wraps the actual send intent in EXTRA_INTENT.
		Intent send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.tencent.WBlog", send.getPackage());
		assertEquals(3, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length());

		activity = shareAndClick(IMAGE, 6);
		send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
		// Text is the title, a comma, the description, two spaces, then the link.
		assertEquals("Title, Desc  http://shop.example/item.html", send.getStringExtra(Intent.EXTRA_TEXT));
		// No package is set, so any app can take the text.
		assertNull(send.getPackage());
	}

	/** Records the result that the share dialog hands to its target. */
	public static class TargetFragment extends Fragment {
		/**
		 * Stays null until an OK result for REQ_MODIFY_SHARE arrives.
		 */
		Intent result;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode == WebViewFragment.REQ_MODIFY_SHARE && resultCode == Activity.RESULT_OK) {
				result = data;
			}
		}
	}

	@Test
	public void shareModifyDialogHandsTheEditedItemToItsTarget() {
		WXEntryActivity activity = startShop();
		TargetFragment target = new TargetFragment();
		// commitNow attaches the target at once, before the dialog names it as its target.
		activity.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
		ShareModifyDialogFragment dialog = ShareModifyDialogFragment.newInstance(
				new ShareItem("http://shop.example/item.html", IMAGE, "Title", "Desc"));
		dialog.setTargetFragment(target, WebViewFragment.REQ_MODIFY_SHARE);
		dialog.show(activity.getSupportFragmentManager(), "modify");
		idle();
		TextView title = dialog.getDialog().findViewById(R.id.tvTitle);
		assertEquals("Title", title.getText().toString());
		title.setText("New title");
		// OK must hand back the edited title with the other fields kept, and must dismiss the
		// dialog.
		dialog.getDialog().findViewById(R.id.tvOK).performClick();
		idle();
		ShareItem edited = (ShareItem) target.result.getSerializableExtra(ShareModifyDialogFragment.SHARE_ITEM);
		assertEquals("New title", edited.title);
		assertEquals("Desc", edited.desc);
		assertFalse(dialog.isAdded());

		// Cleared so the cancel case can show that no result arrived.
		target.result = null;
		dialog = ShareModifyDialogFragment.newInstance(edited);
		dialog.setTargetFragment(target, WebViewFragment.REQ_MODIFY_SHARE);
		dialog.show(activity.getSupportFragmentManager(), "modify");
		idle();
		dialog.getDialog().findViewById(R.id.tvCancel).performClick();
		idle();
		assertFalse(dialog.isAdded());
		// Cancel closes the dialog without sending an OK result.
		assertNull(target.result);
	}
}
