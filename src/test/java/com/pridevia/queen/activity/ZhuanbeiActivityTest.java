/*
 * Robolectric tests of the equipment screen. Its grid lists weapons, then armour, then empty cells
 * up to 15, and a tap on a filled cell equips that item.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZhuanbeiActivityTest {

	/**
	 * Adds weapon 2 and armour 18 to the weapon 0 and armour 17 a new game already holds.
	 */
	private GridView open() {
		Game.start();
		GirlInfo.myequipList.add(2);
		GirlInfo.myfangjuList.add(18);
		ZhuanbeiActivity zhuanbei = Robolectric.buildActivity(ZhuanbeiActivity.class).setup().get();
		return zhuanbei.findViewById(R.id.zhuanbeigridview);
	}

	@Test
	public void aTapEquipsTheWeaponOrArmour() {
		// cells: weapons 0 and 2, then armour 17 and 18, then empty cells up to 15
		GridView grid = open();
		assertEquals(15, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		// Cell 1 is the second weapon, id 2.
		assertEquals(2, GirlInfo.equipOnputed);
		grid.performItemClick(null, 3, 3);
		assertEquals(18, GirlInfo.fangjuOnputed);
		// Equipping armour leaves the equipped weapon unchanged.
		assertEquals(2, GirlInfo.equipOnputed);
	}

	@Test
	public void anEmptyCellChangesNothing() {
		GridView grid = open();
		grid.performItemClick(null, 4, 4);
		assertEquals(0, GirlInfo.equipOnputed);
		// 0 and 17 are the new-game weapon and armour, and a tap on an empty cell keeps both.
		assertEquals(17, GirlInfo.fangjuOnputed);
	}
}
