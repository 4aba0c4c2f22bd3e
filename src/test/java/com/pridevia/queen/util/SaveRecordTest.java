/*
 * Robolectric round trips of a save slot through SaveRecord. A test writes the static game state
 * to a slot, resets it with initGame, then reads it back and compares the state. record_index
 * chooses the slot for both the write and the read.
 */
package com.pridevia.queen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridevia.queen.Game;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveRecordTest {

	@Test
	public void aSlotReadsBackWithItsFlagsAndEmptyLists() {
		Game.start();
		GameInfo.record_index = 4;
		// Sets flags at both ends, index 0 and index 49, so that an off-by-one in how the arrays
		// are stored shows up.
		GirlInfo.fatherbir_b[0] = true;
		GirlInfo.girlbir_b[5] = true;
		GirlInfo.event_b[0] = true;
		GirlInfo.event_b[49] = true;
		GirlInfo.mydaojuList.add(3);
		GirlInfo.attrMap.get("智力").value = 123.5f;
		GirlInfo.xpMap.put("客栈", 41);
		GirlInfo.month = 7;
		SaveRecord.getInstance().writeRecord();

		GameInfo.getInstance().initGame(RuntimeEnvironment.getApplication());
		// Blanked after the reset, so a restored 小玉 can only come from the slot.
		GirlInfo.name = "";
		SaveRecord.getInstance().readRecord();

		assertEquals("小玉", GirlInfo.name);
		assertEquals(7, GirlInfo.month);
		assertTrue(GirlInfo.fatherbir_b[0] && GirlInfo.girlbir_b[5] && GirlInfo.event_b[0] && GirlInfo.event_b[49]);
		assertFalse(GirlInfo.fatherbir_b[1] || GirlInfo.girlbir_b[4] || GirlInfo.event_b[48]);
		assertEquals(Arrays.asList(3), GirlInfo.mydaojuList);
		// An empty list must read back as an empty list.
		assertEquals(new ArrayList<Integer>(), GirlInfo.mynecksList);
		// The starting work list, unchanged by the test, must also survive.
		assertEquals(Arrays.asList(18, 19, 20, 21, 22, 34), GirlInfo.myWorkList);
		assertEquals(123.5f, GirlInfo.attrMap.get("智力").value, 0);
		assertEquals(Integer.valueOf(41), GirlInfo.xpMap.get("客栈"));
		// Armour 17, the new-game default, comes back from the slot too.
		assertEquals(17, GirlInfo.fangjuOnputed);
	}

	@Test
	public void loadingAnotherSlotGivesExactlyItsFlags() {
		Game.start();
		GameInfo.record_index = 2;
		GirlInfo.event_b[0] = true;
		GirlInfo.girlbir_b[3] = true;
		SaveRecord.getInstance().writeRecord();
		// Resets after slot 2 is written, so slot 5 holds only event_b[1].
		GameInfo.getInstance().initGame(RuntimeEnvironment.getApplication());
		GameInfo.record_index = 5;
		GirlInfo.event_b[1] = true;
		SaveRecord.getInstance().writeRecord();

		GameInfo.record_index = 2;
		SaveRecord.getInstance().readRecord();
		GameInfo.record_index = 5;
		// Reading slot 5 after slot 2 must replace the flags, not add to them, so slot 2's flags
		// are gone.
		SaveRecord.getInstance().readRecord();

		assertTrue(GirlInfo.event_b[1]);
		assertFalse(GirlInfo.event_b[0] || GirlInfo.girlbir_b[3]);
	}
}
