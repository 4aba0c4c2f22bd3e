/*
 * Tests the street screen ShangjieActivity. Each building button starts its own activity, and
 * huijiabt finishes the street. The two passer-by buttons show a remark chosen by 声望 and then stay
 * hidden on later visits, depending on GirlInfo's pingjiaed flags and isnewmonth. The fade
 * animation is never played: the test reads the private pingjia1 animation and animListener by
 * reflection and calls onAnimationEnd itself, which is when the remark appears. One test turns
 * sound off and holds Game.busyMusic's latch while checking that the street stays silent through a
 * stop and restart.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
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
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ShangjieActivityTest {
	private ShangjieActivity street;

	@Before
	public void setUp() {
		Game.start();
		street = Robolectric.buildActivity(ShangjieActivity.class).setup().get();
		Game.music();
	}

	@Test
	public void eachButtonOpensItsPlaceAndHomeLeaves() {
		// ids and places are parallel arrays: the button at each index must start the activity at
		// the same index.
		int[] ids = { R.id.huichuntangbt, R.id.hongbinloubt, R.id.yunjinggebt, R.id.datiejiebt, R.id.jinyuxuanbt,
				R.id.qihuojubt, R.id.saigouchangbt, R.id.baimashibt, R.id.daminggongbt };
		Class<?>[] places = { HuichuntangActivity.class, HongbinlouActivity.class, YunjingeActivity.class,
				DatiejieActivity.class, JinyuxuanActivity.class, QihuojuActivity.class, RacingDog.class,
				BaimashiActivity.class, DaminggongActivity.class };
		for (int i = 0; i < ids.length; i++) {
			street.findViewById(ids[i]).performClick();
			// getNextStartedActivity consumes the intent it returns, so each pass sees only the
			// click just made.
			assertEquals(places[i].getName(), shadowOf(street).getNextStartedActivity().getComponent().getClassName());
		}
		street.findViewById(R.id.huijiabt).performClick();
		assertTrue(street.isFinishing());
	}

	@Test
	public void aPasserByCommentsOnHerFameOnce() throws Exception {
		// 声望 420 chooses the remark checked below.
		GirlInfo.attrMap.get("声望").value = 420;
		street.findViewById(R.id.pingjiabt1).performClick();
		Field fade = ShangjieActivity.class.getDeclaredField("pingjia1");
		Field listener = ShangjieActivity.class.getDeclaredField("animListener");
		fade.setAccessible(true);
		listener.setAccessible(true);
		((Animation.AnimationListener) listener.get(street)).onAnimationEnd((Animation) fade.get(street));

		assertEquals("路人甲", ((TextView) street.findViewById(R.id.npc_name)).getText().toString());
		assertEquals("小玉算是在城里小有名气的人物了。", ((TextView) street.findViewById(R.id.npc_text)).getText().toString());
		// Once used, the passer-by's button is gone at once.
		assertEquals(View.GONE, street.findViewById(R.id.pingjiabt1).getVisibility());
		street.findViewById(R.id.dialog).performClick();
		// Tapping the dialog hides the talk layout again.
		assertEquals(View.GONE, street.findViewById(R.id.talkLayout_hct).getVisibility());

		// Back on the street later the same month, that passer-by is gone.
		ShangjieActivity again = Robolectric.buildActivity(ShangjieActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.pingjiabt1).getVisibility());
		// Only the used passer-by is hidden; the second one is still on the street.
		assertEquals(View.VISIBLE, again.findViewById(R.id.pingjiabt2).getVisibility());
	}

	@Test
	public void thePalaceOpensAtOnceAndSoundOffKeepsTheStreetQuiet() {
		Common.isSoundon = false;
		Common.mPlayer8 = null;
		// The latch is counted down in finally, so it is released and sound turned back on even if
		// an assertion fails.
		CountDownLatch busy = Game.busyMusic();
		try {
			ActivityController<ShangjieActivity> visit = Robolectric.buildActivity(ShangjieActivity.class).setup();
			visit.get().findViewById(R.id.daminggongbt).performClick();
			assertEquals(DaminggongActivity.class.getName(),
					shadowOf(visit.get()).getNextStartedActivity().getComponent().getClassName());
			// A full stop and restart cycle checks that coming back to the street does not start
			// mPlayer8.
			visit.pause().stop().restart().start().resume();
			assertFalse(Common.mPlayer8.isPlaying());
		} finally {
			busy.countDown();
			Common.isSoundon = true;
		}
	}

	@Test
	public void inANewMonthUsingOnePasserByHidesOnlyThatOne() {
		// pingjiaed1 is already set, but with isnewmonth set the next street shows passer-by 1
		// again.
		GirlInfo.pingjiaed1 = true;
		GirlInfo.isnewmonth = true;
		ShangjieActivity month = Robolectric.buildActivity(ShangjieActivity.class).setup().get();
		month.findViewById(R.id.pingjiabt2).performClick();

		ShangjieActivity again = Robolectric.buildActivity(ShangjieActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.pingjiabt1).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.pingjiabt2).getVisibility());
	}
}
