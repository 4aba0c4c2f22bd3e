/*
 * Robolectric test of the settings dialog opened from the menu. Its buttons and seek bars change
 * the music stream volume and GirlInfo.speed, and each value stays within its range. Both seek
 * bars start from the current values, and OK closes the dialog.
 */
package com.pridevia.queen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.activity.MenuActivity;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetGamedialogTest {

	/**
	 * Presses the view with the given id the given number of times.
	 */
	private static void click(Dialog d, int id, int times) {
		for (int i = 0; i < times; i++) {
			d.findViewById(id).performClick();
		}
	}

	@Test
	public void theMenuSettingsStepVolumeAndSpeedWithinTheirRanges() {
		Game.sound();
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Starts from volume 2 and speed 50, which the seek bars must show.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		GirlInfo.speed = 50;
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Game.music();
		menu.findViewById(R.id.setbt).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		SeekBar sound = (SeekBar) d.findViewById(R.id.soundseekbar);
		SeekBar speed = (SeekBar) d.findViewById(R.id.speedseekbar);
		assertEquals(2, sound.getProgress());
		assertEquals(50, speed.getProgress());

		// Two presses of minus from 2 stop at 0 instead of going negative.
		click(d, R.id.soundcut, 2);
		assertEquals(0, Common.currentVolume);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		click(d, R.id.soundplus, 1);
		// One press of plus from 0 gives 3, so each press moves the volume by 3.
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		click(d, R.id.soundplus, 6);
		// Six more presses end at maxVolume, which caps the stream, the saved value and the bar
		// alike.
		assertEquals(Common.maxVolume, Common.currentVolume);
		assertEquals(Common.maxVolume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(Common.maxVolume, sound.getProgress());
		// Dragging the bar to 7 sets the stream volume to 7 directly.
		shadowOf(sound).getOnSeekBarChangeListener().onProgressChanged(sound, 7, true);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		click(d, R.id.speedcut, 1);
		// One press of minus takes 30 off speed, from 50 to 20. A second press stops at 0 rather
		// than −10.
		assertEquals(20, GirlInfo.speed);
		click(d, R.id.speedcut, 1);
		assertEquals(0, GirlInfo.speed);
		click(d, R.id.speedplus, 5);
		// Five presses of plus end at 100, the top of the speed range, and the bar follows.
		assertEquals(100, GirlInfo.speed);
		assertEquals(100, speed.getProgress());
		shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 40, true);
		// Dragging the speed bar to 40 sets speed to 40.
		assertEquals(40, GirlInfo.speed);

		click(d, R.id.okbt, 1);
		assertFalse(d.isShowing());
	}
}
