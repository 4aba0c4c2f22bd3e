/*
 * Robolectric tests of start-up: the splash ends in the menu with music playing, and the menu
 * takes a new game at once while sound is off. Game.sound is called first so that
 * MediaPlayer.create returns a player.
 */
package com.pridevia.queen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridevia.queen.activity.MenuActivity;
import com.pridevia.queen.activity.RoleActivity;
import com.pridevia.queen.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class LogoTest {

	@Test
	public void theSplashEndsInTheMenuWithItsMusic() throws Exception {
		Game.sound();
		Common.isSoundon = true;
		Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
		Start.fades(logo);
		// The music is handled by AsyncBgMusicManager's thread, so the player is checked only
		// after its queued task and posted messages have run.
		Game.music();

		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
		assertTrue(Common.mPlayer1.isPlaying());

		Robolectric.buildActivity(MenuActivity.class, next).setup();
		Game.music();
		assertTrue(Common.mPlayer1.isPlaying());
		// The menu's player must be loaded with R.raw.bg1.
		assertEquals(R.raw.bg1, shadowOf(Common.mPlayer1).getSourceResId());
	}

	@Test
	public void theMenuTakesNewGameAtOnceAndStaysQuietWithSoundOff() {
		Game.start();
		Common.isSoundon = false;
		// The player is cleared so the final assertion sees only a player that this menu made.
		Common.mPlayer1 = null;
		// Player creation off the main thread stays blocked, so the click runs while the music
		// set-up is still pending.
		CountDownLatch busy = Game.busyMusic();
		try {
			ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
			menu.get().findViewById(R.id.newgamebt).performClick();
			assertEquals(RoleActivity.class.getName(),
					shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
			// After a full stop-and-resume cycle with sound off, the player must not be playing.
			menu.pause().stop().restart().start().resume();
			assertFalse(Common.mPlayer1.isPlaying());
		} finally {
			// The latch is released and sound is turned back on so later tests are neither blocked
			// nor left silent, since both are static.
			busy.countDown();
			Common.isSoundon = true;
		}
	}
}
