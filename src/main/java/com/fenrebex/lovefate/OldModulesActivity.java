/*
 * Hosts one of two fragments, chosen by an integer id that the launching intent carries under
 * FRAGMENT_ID. The id is saved with the instance state and written back into the intent, so the
 * same switch picks the same fragment after re-creation. On a fresh start a new fragment is added
 * under its class-name tag; on re-creation the fragment already restored is looked up by that tag.
 * Activity results, clicks and back presses are then forwarded to that fragment.
 */
package com.fenrebex.lovefate;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velreren.crash.report.ExceptionHandler;
import com.velreren.fragment.BaseFragment;
import com.velreren.utils.SystemBarTintManager;
import com.fenrebex.lovefate.fragment.WXLoginAuthFragment;
import com.fenrebex.lovefate.fragment.WebViewFragment;

@Deprecated
public class OldModulesActivity extends ActionBarActivity {
	final public static String FRAGMENT_ID = "FRAGMENT_ID";

	private int titleRes;
	private TextView tvTitle;
	protected Fragment mFr = null;
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(FRAGMENT_ID, getIntent().getIntExtra(FRAGMENT_ID, 0));
	}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The handler is installed before super.onCreate, so an uncaught exception thrown while
		// fragments are restored already reaches it.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_modules);
		// 从保存的状态恢复FRAGMENT_ID
		if(getIntent().getIntExtra(FRAGMENT_ID, 0) == 0 && savedInstanceState != null && savedInstanceState.containsKey(FRAGMENT_ID))
		getIntent().putExtra(FRAGMENT_ID, savedInstanceState.getInt(FRAGMENT_ID));
		
		int frId = getIntent().getIntExtra(FRAGMENT_ID, 0);
		String fTag = null;
		titleRes = 0;
		// An id that matches neither case leaves mFr null, so no fragment is added and the
		// forwarding methods below do nothing.
		switch (frId) {
		case R.id.wxLoginAuth:
			fTag = WXLoginAuthFragment.class.getSimpleName();
			// On re-creation this lookup is the only source of mFr; on first creation the new
			// instance below replaces it.
			mFr = getSupportFragmentManager().findFragmentByTag(fTag);
			if (savedInstanceState == null) {
				mFr = new WXLoginAuthFragment();
			}
			titleRes = R.string.wxLogin;

			break;

		case R.id.wxShare:
			fTag = WebViewFragment.class.getSimpleName();
			mFr = getSupportFragmentManager().findFragmentByTag(fTag);
			if (savedInstanceState == null) {
				mFr = new WebViewFragment();
			}
			titleRes = R.string.wxLogin;

			break;
		default:
			break;
		}
		// Added on first creation only, when the id names a fragment. Afterwards the restored
		// fragment is already attached.
		if (savedInstanceState == null && mFr != null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, mFr, fTag).commit();
		}
		final SystemBarTintManager tintManager = new SystemBarTintManager(this, true);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.drawable.transparent);
	}

	@Override
	public void setTitle(int titleId) {
		// A zero id is ignored, so no string lookup is tried with an invalid resource id.
		if(titleId != 0)
		setTitle(getString(titleId));
	}
	
	@Override
	public void setTitle(CharSequence title) {
		if(tvTitle != null)
		tvTitle.setText(Html.fromHtml(title.toString()));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are forwarded to the fragment; cancelled or failed results stop
		// here.
		if (resultCode == RESULT_OK && mFr != null) {
			mFr.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onClicked(View view) {
		if(mFr instanceof BaseFragment) {
			((BaseFragment) mFr).onClicked(view);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the web view's history, and the activity closes only when there
		// is no earlier page.
		if (mFr instanceof WebViewFragment && ((WebViewFragment) mFr).getWebView().canGoBack()) {
			((WebViewFragment) mFr).getWebView().goBack();
		} else {
			super.onBackPressed();
		}
	}
}
