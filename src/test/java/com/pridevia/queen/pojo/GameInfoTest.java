/*
 * Robolectric checks that Game.start loads the data files into the lists and maps the rest of the
 * game indexes by position, name or id. They also check that a new girl has an entry for every
 * attribute, work and relation name the game looks up.
 */
package com.pridevia.queen.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridevia.queen.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameInfoTest {

	@Test
	public void theDataFilesFillTheListsTheCodeIndexes() {
		Game.start();
		GameInfo info = GameInfo.getInstance();
		assertTrue(info.roleMap.containsKey("") && info.roleMap.containsKey("唐哲修"));
		assertTrue(info.clothesList.size() >= 36);
		assertEquals("休息", info.workList.get(45).type);
		assertEquals("冒险", info.workList.get(47).type);
		assertEquals("武器", GameInfo.equipList.get(16).type);
		// fangjuOnputed starts as an index into equipList, and the item there must be armour.
		assertEquals("防具", GameInfo.equipList.get(GirlInfo.fangjuOnputed).type);
		assertEquals("丝路女商", GameInfo.monsterList.get(9).name);
		// Each monster's id equals its position, so the list can be indexed by id.
		for (int id = 0; id < GameInfo.monsterList.size(); id++) {
			assertEquals(id, GameInfo.monsterList.get(id).id);
		}
		// Each list in monster must hold at least one monster.
		for (java.util.List<Integer> map : GameInfo.monster) {
			assertFalse(map.isEmpty());
		}
		assertTrue(GameInfo.monster_goodness.contains(3) && GameInfo.monster_neutral.contains(55));
		// Item 0 adds 2 to 体力 and takes 2 off 疲劳.
		assertEquals(Integer.valueOf(2), GameInfo.daojuList.get(0).addMap.get("体力"));
		assertEquals(Integer.valueOf(-2), GameInfo.daojuList.get(0).addMap.get("疲劳"));
		assertEquals(11, GameInfo.number.length);
	}

	@Test
	public void aNewGameKnowsEveryNameTheGameLooksUp() {
		Game.start();
		// Each name in GirlInfo.attr has an entry, so lookups never get null.
		for (String name : GirlInfo.attr) {
			assertTrue(name, GirlInfo.attrMap.containsKey(name));
		}
		assertTrue(GirlInfo.attrMap.containsKey("法攻"));
		// Every work's xp starts at 0, keyed by the work's name.
		for (Work work : GameInfo.getInstance().workList) {
			assertEquals(Integer.valueOf(0), GirlInfo.xpMap.get(work.name));
		}
		assertTrue(GirlInfo.xpMap.containsKey("算术") && GirlInfo.shipMap.containsKey("长孙皇后"));
		assertEquals("小玉", GirlInfo.name);
		assertEquals(3, GirlInfo.birMonth);
	}
}
