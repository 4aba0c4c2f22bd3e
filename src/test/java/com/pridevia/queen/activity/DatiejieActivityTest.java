/*
 * Buys from DatiejieActivity's grid under Robolectric with 声望 at 1500. setUp opens the smithy past
 * its greeting, and buy picks a ware by id and confirms. One test pays for a weapon and an armour;
 * the other is refused for lack of money.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
public class DatiejieActivityTest {
	private Activity smithy;

	@Before
	public void setUp() {
		Game.start();
		GirlInfo.attrMap.get("声望").value = 1500; // prices halved
		smithy = Robolectric.buildActivity(DatiejieActivity.class).setup().get();
		smithy.findViewById(R.id.dialog).performClick(); // the smith's greeting
	}

	/** Taps the ware of equipList index item, then 确定. */
	private void buy(int item) {
		GridView grid = smithy.findViewById(R.id.datiejiegridview);
		// indexOf turns the item id into its grid position, so an id no longer on sale gives -1.
		grid.getAdapter().getView(GirlInfo.shopequipList.indexOf(item), null, grid).findViewById(R.id.daojupic).performClick();
		smithy.findViewById(R.id.talk_queding).performClick();
	}

	@Test
	public void aWeaponAndAnArmourArePaidAndOwned() {
		buy(1); // 短匕, 武器, 300
		assertEquals("恭喜您，短匕购买成功!", ShadowToast.getTextOfLatestToast());
		buy(18); // 皮甲, 防具, 400

		// The halved prices 150 and 200 leave 500 - 150 - 200 = 150.
		assertEquals(150f, GirlInfo.attrMap.get("金钱").value, 0f);
		assertTrue(GirlInfo.myequipList.contains(1));
		assertTrue(GirlInfo.myfangjuList.contains(18));
		assertFalse(GirlInfo.shopequipList.contains(1) || GirlInfo.shopequipList.contains(18));
		assertEquals("150", ((TextView) smithy.findViewById(R.id.datiejiecoinnum)).getText().toString());
	}

	@Test
	public void tooPoorBuysNothing() {
		// 100 is below 短匕's halved price of 150.
		GirlInfo.attrMap.get("金钱").value = 100;
		buy(1);
		assertEquals("对不起，您的金额不够！", ShadowToast.getTextOfLatestToast());
		assertEquals(100f, GirlInfo.attrMap.get("金钱").value, 0f);
		// Still only the one weapon she starts with, and 短匕 stays on sale.
		assertEquals(1, GirlInfo.myequipList.size());
		assertTrue(GirlInfo.shopequipList.contains(1));
	}
}
