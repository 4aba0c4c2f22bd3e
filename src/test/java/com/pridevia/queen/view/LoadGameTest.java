/*
 * Robolectric test of loading a save from the menu. It writes slot 2, resets the game and opens
 * the menu's load dialog. It then checks the slot labels, the refusal when no slot is picked, and
 * that loading the slot starts the main screen with the saved girl.
 */
package com.pridevia.queen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.activity.MainActivity;
import com.pridevia.queen.activity.MenuActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.SaveRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadGameTest {

	@Test
	public void aSavedSlotPickedInTheMenuLoadsIntoTheMainScreen() {
		Game.start();
		GirlInfo.name = "小红";
		GirlInfo.month = 5;
		GameInfo.record_index = 2;
		SaveRecord.getInstance().writeRecord();
		// Resets the state after saving, so that whatever comes back later can only come from slot
		// 2.
		GameInfo.getInstance().initGame(RuntimeEnvironment.getApplication());
		GirlInfo.name = "";
		GameInfo.record_index = 0;
		// Sets isSoundon to true so that the assert on mPlayer1 has a player to check.
		Common.isSoundon = true;

		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Game.music();
		menu.findViewById(R.id.oldgamebt).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// Slot 1 was never written, so its row is disabled and shows only its number.
		assertFalse(d.findViewById(R.id.record1).isEnabled());
		assertEquals("存档01", ((TextView) d.findViewById(R.id.recordtv1)).getText().toString());
		// The saved label starts with the name, then age 12 and month 5.
		assertTrue(((TextView) d.findViewById(R.id.recordtv2)).getText().toString().startsWith("小红 12岁5月"));

		d.findViewById(R.id.record_okbt).performClick();
		// Pressing OK with no slot picked only shows a toast; no activity is started.
		assertEquals("请选择一条存档", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());

		d.findViewById(R.id.record2).performClick();
		d.findViewById(R.id.record_okbt).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(d.isShowing());
		// Loading a saved slot clears new_b, stops mPlayer1 and restores month 5 before the main
		// screen opens.
		assertFalse(GameInfo.new_b);
		assertFalse(Common.mPlayer1.isPlaying());
		assertEquals(5, GirlInfo.month);

		// The main screen is built with the intent the menu started, and shows the loaded name.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		Game.music();
		assertEquals("小红", ((TextView) main.findViewById(R.id.girlname)).getText().toString());
	}
}
