/*
 * Robolectric tests of the guide screen's timing, driven by moving the main looper's clock
 * forward. The first test advances three seconds at a time and checks that the three images take
 * turns being visible, and that after the third step the screen finishes and has started
 * WXEntryActivity. The second finishes and destroys the screen early and checks that the remaining
 * steps start nothing.
 */
package com.fenrebex.lovefate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fenrebex.lovefate.wxapi.WXEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuidanceActivityTest {

	@Test
	public void guideStepsThroughThreeImagesThenOpensTheShop() {
		GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
		ImageView image2 = guide.findViewById(R.id.imageView2);
		assertEquals(View.VISIBLE, guide.findViewById(R.id.imageView1).getVisibility());
		// The second image already holds loading01 before it is shown.
		assertEquals(R.drawable.loading01, shadowOf(image2.getDrawable()).getCreatedFromResId());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, guide.findViewById(R.id.imageView1).getVisibility());
		assertEquals(View.VISIBLE, image2.getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, image2.getVisibility());
		assertEquals(View.VISIBLE, guide.findViewById(R.id.imageView3).getVisibility());
		// At six seconds the third image shows and the screen has not left yet.
		assertFalse(guide.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void guideLeftEarlyOpensNothing() {
		ActivityController<GuidanceActivity> controller = Robolectric.buildActivity(GuidanceActivity.class).setup();
		controller.get().finish();
		controller.pause().stop().destroy();
		// Nine seconds covers all three steps, so any timer that outlived destroy would have fired
		// by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
