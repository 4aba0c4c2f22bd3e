/*
 * Covers DaminggongActivity under Robolectric: a palace meeting that raises a relation and social
 * skills, a visit turned away at once while the music task is held back, and a repeat visit in the
 * same month. GirlInfo.huanggong gates each visit, and the tests expect a visit to clear it.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DaminggongActivityTest {

	@Before
	public void setUp() {
		Game.start();
	}

	/** Opens the palace, its music ready for the closing taps to stop. */
	private Activity enter() {
		Activity palace = Robolectric.buildActivity(DaminggongActivity.class).setup().get();
		palace.findViewById(R.id.dialog).performClick();
		return palace;
	}

	@Test
	public void meetingAnOfficialRaisesTheRelationAndSocialSkills() throws Exception {
		GirlInfo.attrMap.get("声望").value = 400;
		GirlInfo.attrMap.get("交际").value = 400;
		Activity palace;
		do { // one visit in five or so is the 李四 scene instead
			// The flag is set again on each try because every visit clears it, as the assertFalse
			// below checks. The loop ends once shipMap records 魏征.
			GirlInfo.huanggong = true;
			palace = enter();
			GridView grid = palace.findViewById(R.id.dmg_gv);
			grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 魏征, limit 360
			assertFalse(GirlInfo.huanggong);
		} while (GirlInfo.shipMap.get("魏征") == 0);

		assertEquals(1, (int) GirlInfo.shipMap.get("魏征"));
		assertEquals("与魏征很愉快地交谈。", ((TextView) palace.findViewById(R.id.npc_text)).getText().toString());
		String[] skills = { "交际", "谈吐", "礼仪" };
		// 400 is the 交际 set above; 15 and 20 are the 谈吐 and 礼仪 the test expects after Game.start.
		// Each gain must therefore be 11 to 14.
		float[] before = { 400, 15, 20 };
		for (int i = 0; i < skills.length; i++) {
			float gain = GirlInfo.attrMap.get(skills[i]).value - before[i];
			assertTrue(skills[i] + " +" + gain, gain >= 11 && gain <= 14);
		}
		assertTrue(GirlInfo.attrMap.get("声望").value >= 411);
		palace.findViewById(R.id.dialog).performClick();
		palace.findViewById(R.id.dialog).performClick();
		assertTrue(palace.isFinishing());
	}

	@Test
	public void turnedAwayAtOnceThePalaceMusicStaysStopped() throws Exception {
		GirlInfo.huanggong = false;
		// mPlayer2 is nulled and the music task is held on the latch, so the player checked at the
		// end is one made after countDown. The 300 ms sleep gives that task time to run.
		Common.mPlayer2 = null;
		CountDownLatch busy = Game.busyMusic();
		try {
			Activity palace = Robolectric.buildActivity(DaminggongActivity.class).setup().get();
			palace.findViewById(R.id.dialog).performClick();
			assertTrue(palace.isFinishing());
		} finally {
			busy.countDown();
		}
		Thread.sleep(300);
		assertFalse(Common.mPlayer2.isPlaying());
	}

	@Test
	public void aSecondVisitInAMonthIsTurnedAway() throws Exception {
		GirlInfo.huanggong = false;
		Activity palace = enter();
		assertEquals("这个月已经来过一回了。", ((TextView) palace.findViewById(R.id.npc_text)).getText().toString());
		assertEquals(View.GONE, palace.findViewById(R.id.dmg_gv).getVisibility());
		assertTrue(palace.isFinishing());
	}
}
