/*
 * Shows a three-image guide, swapping the visible image every three seconds, then opens
 * WXEntryActivity and closes itself. A single Handler reposts the same Runnable, and the tag field
 * tells it which step to run next, so the whole sequence takes about nine seconds.
 */
package com.fenrebex.lovefate;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenrebex.lovefate.wxapi.WXEntryActivity;
import com.squareup.picasso.Picasso;

public class GuidanceActivity extends Activity {
	Handler handler=new Handler();
	/**
	 * Step counter read by the runnable: steps 1 and 2 swap images and step 3 leaves the screen.
	 * It only grows, so each step runs once.
	 */
	int tag=1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_guidance);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		final ImageView imageView1=(ImageView) findViewById(R.id.imageView1);
		final ImageView imageView2=(ImageView) findViewById(R.id.imageView2);
		final ImageView imageView3=(ImageView) findViewById(R.id.imageView3);


		// The second and third images load over the network while the first is on screen, with a
		// local placeholder shown until a load finishes.
		Picasso.with(this).load("http://guide.example/img/loading02.png").placeholder(R.drawable.loading01).into(imageView2);
		Picasso.with(this).load("http://guide.example/img/loading03.png").placeholder(R.drawable.loading01).into(imageView3);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				switch (tag){
					case 1:
						imageView1.setVisibility(View.GONE);
						imageView2.setVisibility(View.VISIBLE);
						tag++;
						// Reposting this same Runnable keeps only one pending callback at a time,
						// which onDestroy can then remove.
						handler.postDelayed(this,3000);
						break;
					case 2:
						imageView2.setVisibility(View.GONE);
						imageView3.setVisibility(View.VISIBLE);
						tag++;
						handler.postDelayed(this,3000);
						break;
					case 3:
						GuidanceActivity.this.startActivity(new Intent(GuidanceActivity.this,WXEntryActivity.class));
						GuidanceActivity.this.finish();
						break;
				}
			}
		},3000);
	}

	@Override
	protected void onDestroy() {
		// A guide left early neither steps on nor opens the next screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
