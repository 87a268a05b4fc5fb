/*
 * Shows a no-title dialog where the user edits the title and description of a share item given to
 * newInstance, then returns the edited item to the target fragment. The item travels as a
 * serializable argument: onCreate reads it, onViewCreated shows it, and OK overwrites its fields
 * from the text views and delivers it through the target fragment's onActivityResult with
 * RESULT_OK, under the SHARE_ITEM extra.
 */
package com.fenrebex.lovefate.dialogfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreren.fragment.BaseDialogFragment;
import com.velreren.share.ShareItem;
import com.fenrebex.lovefate.R;

/**
 *
 * @Description: 修改分享内容dialog fragment
 * @File: ShareModifyDialogFragment.java
 */
public class ShareModifyDialogFragment extends BaseDialogFragment {

	/**
	 * The same key is used for the fragment argument and for the result intent extra.
	 */
	public static final String SHARE_ITEM = "share_item";
	private ShareItem shareItem;
	private TextView tvTitle,tvDesc;

	/**
	 * 创建ShareModifyDialogFragment实例
	 * @param shareItem 分享信息
	 * @return
	 */
	public static ShareModifyDialogFragment newInstance(ShareItem shareItem) {
		ShareModifyDialogFragment shareModifyFragment = new ShareModifyDialogFragment();

		Bundle args = new Bundle();
		// The item is stored in the arguments bundle so onCreate can read it back, including after
		// the fragment is recreated.
		args.putSerializable(SHARE_ITEM, shareItem);

		shareModifyFragment.setArguments(args);

		return shareModifyFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.WBTheme_dialog_dim);
		shareItem = (ShareItem) getArguments().getSerializable(SHARE_ITEM);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dfr_share_modify, null);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvDesc = (TextView) view.findViewById(R.id.tvDesc);
		tvTitle.setText(shareItem.title);
		tvDesc.setText(shareItem.desc);

		view.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareItem.title = tvTitle.getText().toString();
				shareItem.desc = tvDesc.getText().toString();
				// Without a target fragment, OK neither delivers a result nor dismisses the
				// dialog, so only Cancel closes it.
				if (getTargetFragment() != null) {
					Intent i = new Intent();
					i.putExtra(SHARE_ITEM, shareItem);
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
					dismiss();
				}
			}
		});
		
		view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
}
