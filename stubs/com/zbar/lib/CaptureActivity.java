/*
 * Stand-in for the camera QR scanner, a device that cannot be had here: the scanned text is typed
 * into a field. OK finishes with RESULT_OK and the text as extra "result"; back finishes with
 * RESULT_CANCELED.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText scanned = new EditText(this);
		scanned.setHint("扫描结果");
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("result", scanned.getText().toString()));
				finish();
			}
		});
		layout.addView(scanned);
		layout.addView(ok);
		setContentView(layout);
	}
}
