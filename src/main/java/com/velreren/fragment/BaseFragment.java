package com.velreren.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.velreren.publicLib.R;

/**
 * Base of the app's fragments: its options menu holds the hidden item textLayout, whose action
 * view is a TextView that a fragment shows in onPrepareOptionsMenu.
 */
public class BaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.base, menu);
	}

	/**
	 * Clicks that the activity forwards; nothing happens unless a fragment overrides it.
	 */
	public void onClicked(View view) {
	}
}
