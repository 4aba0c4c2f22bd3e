/*
 * Tests the about screen: it opens from the menu, its text scrolls by itself, and its back button
 * closes it; it also checks that the menu leaves the volume keys alone. The scroll steps come from
 * another thread through the main looper, so the tests sleep briefly and idle the looper to let
 * them run.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void aboutOpensFromTheMenuScrollsAndItsBackButtonClosesIt() throws Exception {
		Game.sound();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Game.music();
		menu.findViewById(R.id.aboutbt).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
		EditText text = (EditText) about.findViewById(R.id.gameabouttv);
		// the scroll thread steps the cursor 10 characters every 300 ms until it passes the end
		int last = (text.length() - 1) / 10 * 10;
		// 500 rounds of 20 ms limit the wait to about 10 s.
		for (int i = 0; i < 500 && text.getSelectionStart() < last; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(last, text.getSelectionStart());

		about.findViewById(R.id.backbt).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void stepsQueuedWhileTheScreenIsBusyStopAtTheEnd() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		EditText text = (EditText) about.findViewById(R.id.gameabouttv);
		int last = (text.length() - 1) / 10 * 10;
		// The wait stops one step before the end so that the remaining steps pile up during the
		// sleep below.
		for (int i = 0; i < 500 && text.getSelectionStart() < last - 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(1000); // the UI thread is busy while the scroll thread asks for more steps
		shadowOf(Looper.getMainLooper()).idle();
		// The steps that fell due during the sleep run in one idle, and the cursor must stay at
		// last rather than move past the text.
		assertEquals(last, text.getSelectionStart());
	}

	@Test
	public void theMenuLeavesTheVolumeKeysToTheSystem() {
		Game.sound();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Game.music();
		// false means the menu did not consume the key, so the system adjusts the volume.
		assertFalse(menu.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
