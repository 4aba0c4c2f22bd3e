package com.pridevia.queen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridevia.queen.activity.MenuActivity;
import com.pridevia.queen.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoTest {

	@Test
	public void theSplashEndsInTheMenuWithItsMusic() throws Exception {
		Game.sound();
		Common.isSoundon = true;
		Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
		Start.fades(logo);
		Game.music();

		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
		assertTrue(Common.mPlayer1.isPlaying());

		Robolectric.buildActivity(MenuActivity.class, next).setup();
		Game.music();
		assertTrue(Common.mPlayer1.isPlaying());
		assertEquals(R.raw.bg1, shadowOf(Common.mPlayer1).getSourceResId());
	}
}
