/*
 * Orders dishes at HongbinlouActivity under Robolectric. setUp sets 疲劳 to 100, open builds a new
 * restaurant into the shared field, and tapDish clicks a dish picture through the grid adapter.
 * One test pays for a meal. The other is turned away three times: before the greeting, for lack of
 * money, and once GirlInfo.chifang is set.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HongbinlouActivityTest {
	private HongbinlouActivity restaurant;

	@Before
	public void setUp() {
		Game.start();
		GirlInfo.attrMap.get("疲劳").value = 100;
	}

	private void open() {
		restaurant = Robolectric.buildActivity(HongbinlouActivity.class).setup().get();
	}

	private void tapDish(int i) {
		GridView grid = restaurant.findViewById(R.id.hongbinlougridview);
		grid.getAdapter().getView(i, null, grid).findViewById(R.id.caidangpic).performClick();
	}

	private String said() {
		return ((TextView) restaurant.findViewById(R.id.npc_text)).getText().toString();
	}

	@Test
	public void aMealCostsMoneyRestsHerAndAddsWeight() {
		open();
		View dialog = restaurant.findViewById(R.id.dialog);
		dialog.performClick(); // the waiter's greeting
		tapDish(3); // 海鲜杂烩: 90, fatigue -60, weight +0.2; fame 10 makes it 89
		assertTrue(said().contains("价格:89"));
		restaurant.findViewById(R.id.talk_queding).performClick();
		dialog.performClick();

		// 500 - 89 = 411; 疲劳 goes 100 - 60 = 40; 体重 goes 80 + 0.2 = 80.2.
		assertEquals(411f, GirlInfo.attrMap.get("金钱").value, 0f);
		assertEquals(40f, GirlInfo.attrMap.get("疲劳").value, 0.01f);
		assertEquals(80.2f, GirlInfo.attrMap.get("体重").value, 0.01f);
		assertEquals("411", ((TextView) restaurant.findViewById(R.id.sorce)).getText().toString());
		assertTrue(GirlInfo.chifang);
		// Two more taps close the talk and leave the restaurant.
		dialog.performClick();
		dialog.performClick();
		assertTrue(restaurant.isFinishing());
	}

	@Test
	public void noMealBeforeTheGreetingNorWithoutMoneyNorTwiceAMonth() {
		open();
		// Tapped before the greeting, the dish leaves the greeting line in place.
		tapDish(0);
		assertEquals("客倌，好久没来了。\n今天想吃点什么呢?", said());

		// 5 cannot pay for dish 0, so confirming ends with a toast and no change to money or
		// chifang.
		GirlInfo.attrMap.get("金钱").value = 5;
		restaurant.findViewById(R.id.dialog).performClick();
		tapDish(0);
		restaurant.findViewById(R.id.talk_queding).performClick();
		restaurant.findViewById(R.id.dialog).performClick();
		assertEquals("对不起，您的金额不够！", ShadowToast.getTextOfLatestToast());
		assertEquals(5f, GirlInfo.attrMap.get("金钱").value, 0f);
		assertFalse(GirlInfo.chifang);

		// With chifang already set, a new visit refuses the dish and hides the confirm button.
		GirlInfo.chifang = true;
		open();
		restaurant.findViewById(R.id.dialog).performClick();
		tapDish(0);
		assertEquals("虽然很好吃，可是...\n吃不下了......", said());
		assertEquals(View.GONE, restaurant.findViewById(R.id.talk_queding).getVisibility());
	}
}
