package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RacingDogTest {
	private RacingDog track;

	/** Confirms a new race, bets on the dog, and waits for the race thread's result. */
	private void race(int dogbtn) throws InterruptedException {
		float money = GirlInfo.attrMap.get("金钱").value;
		track.findViewById(R.id.talk_queding).performClick();
		track.findViewById(dogbtn).performClick();
		for (int i = 0; i < 100 && GirlInfo.attrMap.get("金钱").value == money; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(300); // a few more ticks: the one bet must not be settled again
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aRaceRunsToItsEndAndTheBetIsPaidOrTaken() throws Exception {
		Game.start();
		// Every dog starts past the finish, so all four cross on the first tick: dog 1 wins.
		GameInfo.width = 10;
		ActivityController<RacingDog> controller = Robolectric.buildActivity(RacingDog.class).setup();
		track = controller.get();
		Game.music();
		try {
			race(R.id.dogbtn1);
			assertEquals(800f, GirlInfo.attrMap.get("金钱").value, 0f);
			track.findViewById(R.id.dialog).performClick();
			assertEquals("赌场老板", ((TextView) track.findViewById(R.id.npc_name)).getText().toString());
			assertEquals(View.VISIBLE, track.findViewById(R.id.talk_queding).getVisibility());

			race(R.id.dogbtn2);
			assertEquals(700f, GirlInfo.attrMap.get("金钱").value, 0f);
			track.findViewById(R.id.talk_quxiao).performClick();
			assertEquals(true, track.isFinishing());
			controller.pause().stop(); // the stopped music is left stopped
			assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(Common.mPlayer4).getState());
		} finally {
			controller.destroy(); // ends the race thread
		}
	}
}
