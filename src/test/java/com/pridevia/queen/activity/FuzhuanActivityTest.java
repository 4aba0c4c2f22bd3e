/*
 * Checks FuzhuanActivity under Robolectric. The first test opens MainActivity, follows its bag
 * button, stops it and wears clothes 3 from the list. It then resumes MainActivity to see the
 * image drawn from body1_clothes3. The second test wears with no row chosen.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FuzhuanActivityTest {

	@Test
	public void clothesPutOnAreDrawnOnMain() {
		Game.start();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Game.music();
		main.get().findViewById(R.id.beibaobt).performClick();
		assertEquals(BeibaoActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		// Stopped so that restart().resume() below runs MainActivity's return path, where the new
		// clothes are drawn.
		main.pause().stop();

		// owned [1,2,3,5,6]: 5 and 6 are not listed, row 2 is clothes 3
		FuzhuanActivity fuzhuan = Robolectric.buildActivity(FuzhuanActivity.class).setup().get();
		ListView list = fuzhuan.findViewById(R.id.clotheslist);
		assertEquals(3, list.getAdapter().getCount());
		list.getAdapter().getView(2, null, list).findViewById(R.id.fuzhuanlistviewbg).performClick();
		// Set just before wearing, so the 0 asserted afterwards shows that wearing clothes clears
		// hairOnPuted.
		GirlInfo.hairOnPuted = 2;
		fuzhuan.findViewById(R.id.fuzhuan_buybt).performClick();
		assertEquals(3, GirlInfo.clothesOnPuted);
		assertEquals(0, GirlInfo.hairOnPuted);
		assertTrue(fuzhuan.isFinishing());

		main.restart().resume();
		ImageView clothes = main.get().findViewById(R.id.mainclothes1);
		// Robolectric's bitmap records the resource it was decoded from, which names the exact
		// clothes image.
		assertEquals(R.drawable.body1_clothes3,
				shadowOf(((BitmapDrawable) clothes.getDrawable()).getBitmap()).getCreatedFromResId());
		assertFalse(Common.ischangeclothesplay);
	}

	@Test
	public void wearWithNothingChosenKeepsTheClothes() {
		Game.start();
		FuzhuanActivity fuzhuan = Robolectric.buildActivity(FuzhuanActivity.class).setup().get();
		fuzhuan.findViewById(R.id.fuzhuan_buybt).performClick();
		// The worn clothes stay at 1, and the screen still closes.
		assertEquals(1, GirlInfo.clothesOnPuted);
		assertTrue(fuzhuan.isFinishing());
	}
}
