/*
 * Buys jewellery from JinyuxuanActivity under Robolectric with 声望 at 1500. setUp opens the shop
 * past its greeting, and buy picks a piece by id through the grid and confirms. One test buys
 * earrings and a necklace; the other is refused first for money, then for age.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JinyuxuanActivityTest {
	private Activity jeweller;

	@Before
	public void setUp() {
		Game.start();
		GirlInfo.attrMap.get("声望").value = 1500; // prices halved
		jeweller = Robolectric.buildActivity(JinyuxuanActivity.class).setup().get();
		jeweller.findViewById(R.id.dialog).performClick(); // the owner's greeting
	}

	/** Taps the piece of toushiearList index item, then 确定. */
	private void buy(int item) {
		GridView grid = jeweller.findViewById(R.id.jinyuxuangridview);
		// indexOf maps the piece id to its grid position. Bought pieces leave shoptoushiList, so
		// positions shift after each purchase.
		grid.getAdapter().getView(GirlInfo.shoptoushiList.indexOf(item), null, grid).findViewById(R.id.daojupic).performClick();
		jeweller.findViewById(R.id.talk_queding).performClick();
	}

	@Test
	public void earringsAndANecklaceArePaidAndOwned() {
		buy(0); // 银耳钉, 耳环, 200
		buy(8); // 红绳玉坠, 项链, 200

		// Each price is halved to 100: 500 - 100 - 100 = 300.
		assertEquals(300f, GirlInfo.attrMap.get("金钱").value, 0f);
		assertEquals(Arrays.asList(0), GirlInfo.myearsList);
		assertEquals(Arrays.asList(8), GirlInfo.mynecksList);
		assertFalse(GirlInfo.shoptoushiList.contains(0) || GirlInfo.shoptoushiList.contains(8));
	}

	@Test
	public void tooPoorThenTooYoungBuyNothing() {
		// 50 is below 银耳钉's halved price of 100.
		GirlInfo.attrMap.get("金钱").value = 50;
		buy(0);
		assertEquals("对不起，您的金额不够！", ShadowToast.getTextOfLatestToast());

		GirlInfo.attrMap.get("金钱").value = 5000;
		buy(3); // 金丝耳环 is for 14 and up; she is 12
		assertEquals("对不起，您的年龄不够，暂时无法购买！", ShadowToast.getTextOfLatestToast());

		assertEquals(5000f, GirlInfo.attrMap.get("金钱").value, 0f);
		assertTrue(GirlInfo.myearsList.isEmpty());
		// Both refusals leave all 20 pieces on sale and the money untouched.
		assertEquals(20, GirlInfo.shoptoushiList.size());
	}
}
