/*
 * Checks BaimashiActivity under Robolectric: its music with sound off across a restart, a
 * donation's effect on money, faith and morality, and the side room once a month. Each test
 * restarts the game state with Game.start, and enter taps past the opening dialog before any
 * button is used.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class BaimashiActivityTest {

	@Before
	public void setUp() {
		Game.start();
	}

	private Activity enter() {
		Activity temple = Robolectric.buildActivity(BaimashiActivity.class).setup().get();
		temple.findViewById(R.id.dialog).performClick(); // the couplet
		return temple;
	}

	@Test
	public void soundOffKeepsTheTempleQuietOnReturn() {
		Common.isSoundon = false;
		try {
			// The full pause, stop, restart, start, resume round trip covers the return path.
			// isSoundon is restored in finally because it is static and would leak into later
			// tests.
			Robolectric.buildActivity(BaimashiActivity.class).setup().pause().stop().restart().start().resume();
			assertFalse(Common.mPlayer5.isPlaying());
		} finally {
			Common.isSoundon = true;
		}
	}

	@Test
	public void aDonationRaisesFaithAndMorality() {
		Activity temple = enter();
		assertEquals(View.GONE, temple.findViewById(R.id.xiangfangbt).getVisibility());
		temple.findViewById(R.id.xiaoyoubt).performClick();

		// 450 means 50 has left the starting 500.
		assertEquals(450f, GirlInfo.attrMap.get("金钱").value, 0f);
		float faith = GirlInfo.attrMap.get("信仰").value - 20, morals = GirlInfo.attrMap.get("道德").value - 40;
		// faith and morals are gains over the bases 20 and 40; each must be 1 to 3.
		assertTrue(faith >= 1 && faith <= 3 && morals >= 1 && morals <= 3);
		assertEquals("济德大师", ((TextView) temple.findViewById(R.id.npc_name)).getText().toString());
	}

	@Test
	public void theSideRoomOnceAMonth() {
		GirlInfo.nangongrang = 5;
		Activity temple = enter();
		temple.findViewById(R.id.xiangfangbt).performClick();
		assertTrue(GirlInfo.baimasi);
		String first = ((TextView) temple.findViewById(R.id.npc_name)).getText().toString();
		// The name shows 南宫让 exactly when the visit has taken nangongrang from 5 to 15.
		assertTrue(first.equals("南宫让") == (GirlInfo.nangongrang == 15));

		temple.findViewById(R.id.xiangfangbt).performClick();
		assertEquals("刚刚才来过~", ((TextView) temple.findViewById(R.id.npc_text)).getText().toString());
	}
}
