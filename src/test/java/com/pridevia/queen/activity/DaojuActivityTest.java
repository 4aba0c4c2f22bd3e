/*
 * Uses DaojuActivity's item grid under Robolectric. Confirming an item raises her attributes,
 * removes it from mydaojuList and closes the screen. MainActivity, stopped beforehand and resumed
 * afterwards, then shows the item's shuo line. The second test cancels first, then confirms 减肥茶 to
 * check that 体重 changes by the plain amount.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DaojuActivityTest {

	private static final int TEA = 17, LUNYU = 2; // 减肥茶 体重-2; 论语 智力+3,道德+1

	@Test
	public void anItemUsedRaisesItsAttributesAndHerLineShowsOnMain() {
		Game.start();
		// The grid shows TEA at position 0 and LUNYU at 1, and the clicks below rely on that
		// order.
		GirlInfo.mydaojuList.addAll(Arrays.asList(TEA, LUNYU));
		float wit = GirlInfo.attrMap.get("智力").value, moral = GirlInfo.attrMap.get("道德").value;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Game.music();
		main.get().findViewById(R.id.beibaobt).performClick();
		// Main is paused and stopped here so that restart().resume() later runs its return path.
		main.pause().stop();

		DaojuActivity daoju = Robolectric.buildActivity(DaojuActivity.class).setup().get();
		GridView grid = daoju.findViewById(R.id.daojugridview);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定使用道具：论语", ((TextView) dialog.findViewById(R.id.queding_daojutitle)).getText().toString());
		dialog.findViewById(R.id.daoju_queding).performClick();

		// other attributes gain the amount times 3 to 5
		float gain = GirlInfo.attrMap.get("智力").value - wit;
		// 论语 gives 智力 +3, so the gain is 9 to 15; 道德 +1 gives 3 to 5.
		assertTrue(gain >= 9 && gain <= 15);
		gain = GirlInfo.attrMap.get("道德").value - moral;
		assertTrue(gain >= 3 && gain <= 5);
		assertEquals(Arrays.asList(TEA), GirlInfo.mydaojuList);
		assertFalse(dialog.isShowing());
		assertTrue(daoju.isFinishing());

		main.restart().resume();
		assertEquals(GameInfo.daojuList.get(LUNYU).shuo,
				((TextView) main.get().findViewById(R.id.npc_text)).getText().toString());
	}

	@Test
	public void cancelChangesNothingAndWeightTakesTheAmountUnscaled() {
		Game.start();
		GirlInfo.mydaojuList.add(TEA);
		float weight = GirlInfo.attrMap.get("体重").value;
		DaojuActivity daoju = Robolectric.buildActivity(DaojuActivity.class).setup().get();
		GridView grid = daoju.findViewById(R.id.daojugridview);
		grid.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.daoju_quxiao).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(daoju.isFinishing());
		assertEquals(Arrays.asList(TEA), GirlInfo.mydaojuList);
		// Cancel leaves weight, list and screen as they were, and the same grid stays usable for
		// the confirm below.
		assertEquals(weight, GirlInfo.attrMap.get("体重").value, 0);

		grid.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.daoju_queding).performClick();
		// 体重 drops by exactly 2, with no 3-to-5 factor.
		assertEquals(weight - 2, GirlInfo.attrMap.get("体重").value, 0);
		assertTrue(GirlInfo.mydaojuList.isEmpty());
	}
}
