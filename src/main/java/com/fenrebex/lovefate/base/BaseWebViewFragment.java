/*
 * Builds the fragment's view in code: a FrameLayout holding a WebView with a horizontal progress
 * bar drawn over its top edge. The two clients installed on the WebView call back into the
 * fragment: the page client hands links to the subclass through startWith, and the chrome client
 * drives the bar from load progress. Subclasses supply startWith and setFitsSystemWindows, and the
 * second is called once the view exists.
 */
package com.fenrebex.lovefate.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenrebex.lovefate.fragment.WebViewFragment;
import com.velreren.fragment.BaseFragment;

/**
 * A WebView with JavaScript on and a thin loading bar. http and https pages open in it; any other
 * scheme goes to startWith(Intent.ACTION_VIEW, url).
 */
public abstract class BaseWebViewFragment extends BaseFragment {

	/**
	 * Null until onCreateView runs, and getWebView returns it as it is, so callers such as
	 * WXEntryActivity check it for null first.
	 */
	private WebView mWebView;
	private ProgressBar mLoadingBar;

	public WebView getWebView() {
		return mWebView;
	}

	public abstract void startWith(String action, String uri);

	protected abstract void setFitsSystemWindows();

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		mWebView = new WebView(getActivity());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http://") || url.startsWith("https://")) {
					// False lets the WebView load the page itself.
					return false;
				}
				startWith(Intent.ACTION_VIEW, url);
				// True keeps the WebView from trying to load a scheme it was not given.
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mLoadingBar.setProgress(newProgress);
				// At 40 the bar shows 40 percent; at 100 it is hidden, and it shows again when the
				// next load reports less.
				mLoadingBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		root.addView(mWebView);

		mLoadingBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
		mLoadingBar.getProgressDrawable().setColorFilter(Color.parseColor(WebViewFragment.loadingColor),
				PorterDuff.Mode.SRC_IN);
		// Three density-independent pixels: a density of 2.0 gives 6 px, and 1.5 gives 4 px
		// because the cast drops the 0.5.
		int height = (int) (3 * getResources().getDisplayMetrics().density);
		root.addView(mLoadingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after super, so the subclass hook sees a created view.
		setFitsSystemWindows();
	}
}
