/*
 * Drives one month of play under Robolectric, from the plan dialog on the main screen through the
 * Journey screen and back. quietGame sets GirlInfo statics, saves slot 1, builds MainActivity and
 * opens the plan dialog. pick and plan fill the dialog's three slots, and begin taps the month's
 * opening line and builds the Journey that MainActivity started. The tests advance the main looper
 * with idleFor so Journey's day loop runs, then check GirlInfo, the saved preferences and the
 * result handed back to MainActivity. All this state sits in static fields, so each test rebuilds
 * it through quietGame first.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.SaveRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MonthTest {

	/**
	 * Built by quietGame; begin and the first test read its started intents and deliver Journey's
	 * result through its shadow.
	 */
	private MainActivity main;
	/**
	 * The latest dialog after the plan button is tapped; pick and plan look up their views in it,
	 * so quietGame must run before either.
	 */
	private Dialog plan;

	/** A game saved in slot 1 on 13-03-01 (weekday 水), birthdays and threshold events behind her. */
	private void quietGame() {
		// Game.start() comes before every assignment below, so these values replace whatever it
		// leaves in GirlInfo.
		Game.start();
		Common.mPlayer9 = null;
		GirlInfo.age = 13;
		GirlInfo.month = 3;
		GirlInfo.weekDay = 2;
		Arrays.fill(GirlInfo.fatherbir_b, true);
		Arrays.fill(GirlInfo.girlbir_b, true);
		Arrays.fill(GirlInfo.event_b, true);
		GirlInfo.speed = 100;
		GameInfo.new_b = false;
		// Writing slot 1 here gives readRecord and the cancelled month a state to return to: month
		// 3, day 1, 500 money, no xp.
		SaveRecord.getInstance().writeRecord();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Game.music();
		main.findViewById(R.id.xingchengbt).performClick();
		// getLatestDialog is only the plan dialog because the click above was the last thing to
		// show one.
		plan = ShadowDialog.getLatestDialog();
	}

	/** Taps the grid cell at position, as the player does. */
	private void pick(int position) {
		GridView grid = (GridView) plan.findViewById(R.id.xingchenggridview);
		// The cell comes from the adapter with a null convertView, so the grid need not be laid
		// out; the click goes to the picture inside the cell.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.xingchengpic).performClick();
	}

	/** 育幼堂 in all three slots and 确定. */
	private void plan() {
		pick(0);
		pick(0);
		pick(0);
		plan.findViewById(R.id.record_okbt).performClick();
	}

	/** A tap on the month's opening line starts Journey for result 3. */
	private Journey begin() {
		main.findViewById(R.id.dialog).performClick();
		// The request code is checked because MainActivity closes the month only through its
		// result path, which the first test feeds with receiveResult.
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Journey.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(3, started.requestCode);
		// Robolectric does not launch started activities, so Journey is built by hand from the
		// captured intent.
		Journey journey = Robolectric.buildActivity(Journey.class, started.intent).setup().get();
		Game.music();
		return journey;
	}

	private float attr(String name) {
		return GirlInfo.attrMap.get(name).value;
	}

	@Test
	public void aQuietMonthRunsToDay31AndMainSavesTheNextMonth() {
		quietGame();
		float height = attr("身高");
		float care = attr("亲和");
		plan();
		assertFalse(plan.isShowing());
		assertTrue(Arrays.equals(new int[] { 18, 18, 18 }, GirlInfo.workList));
		float money = attr("金钱");
		// Planning takes 45 from the starting 500 before any day runs, leaving 455.
		assertEquals(500 - 45, money, 0);
		Journey journey = begin();
		// Four seconds of looper time carry the day loop to the month's end; backbtn turning
		// visible shows it got there.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, journey.backbtn.getVisibility());
		assertEquals(4, GirlInfo.month);
		assertEquals(1, GirlInfo.day);
		// March 1 is weekday 2, and April 1 is 30 days later: (2 + 30) % 7 = 4.
		assertEquals((2 + 30) % 7, GirlInfo.weekDay);
		assertEquals(13, GirlInfo.age);
		// a successful day pays 8 and adds 1 xp; the four days off (日) cost 0..2 pocket money each
		int days = GirlInfo.xpMap.get("育幼堂");
		// Each successful day adds 1 xp, so the xp count is the number of days that paid.
		assertTrue(days > 0 && days <= 26);
		// For example, 20 good days give 455 + 8 × 20 = 615, and four days off at up to 2 each can
		// lower that to 607.
		float expected = money + 8 * days;
		assertTrue(attr("金钱") <= expected && attr("金钱") >= expected - 8);
		// Each good day adds 2 to 4 亲和; with 20 days the gain lies between 40 and 80.
		assertTrue(attr("亲和") >= care + 2 * days && attr("亲和") <= care + 4 * days);

		journey.backbtn.performClick();
		assertTrue(journey.isFinishing());
		assertEquals(100, shadowOf(journey).getResultCode());
		// The same code 100 and result intent are handed to MainActivity, which is where the
		// finished month is applied and saved.
		shadowOf(main).receiveResult(new Intent(main, Journey.class), 100, shadowOf(journey).getResultIntent());
		// April: the summer outfit, the diet's growth, and the month saved in slot 1
		assertEquals(2, GirlInfo.clothesOnPuted);
		assertEquals(height + 0.3f, attr("身高"), 0.01f);
		// Save keys carry the slot number as a suffix, here slot 1.
		assertEquals(4, GameInfo.sharedPreferences.getInt("month1", 0));
		assertEquals(1, GameInfo.sharedPreferences.getInt("day1", 0));
		float end = attr("金钱");
		// Re-reading slot 1 must give the same money, so the save already holds the month's
		// earnings.
		SaveRecord.getInstance().readRecord();
		assertEquals(end, attr("金钱"), 0.01f);
	}

	@Test
	public void okNeedsAllThreeSlotsAndATappedSlotEmpties() {
		quietGame();
		pick(0);
		pick(1);
		plan.findViewById(R.id.record_okbt).performClick();
		// With two of three slots filled, OK only shows this toast and keeps the dialog open.
		assertEquals("请安排好本月的行程!", ShadowToast.getTextOfLatestToast());
		assertTrue(plan.isShowing());

		pick(2);
		plan.findViewById(R.id.xingchengchoice2).performClick();
		// Tapping a filled slot empties it, so the plan is back to two slots.
		assertEquals(View.INVISIBLE, plan.findViewById(R.id.xingchengchoice2).getVisibility());
		plan.findViewById(R.id.record_okbt).performClick();
		assertTrue(plan.isShowing());
		// A refused OK takes no money; the 45 is paid only when the plan closes.
		assertEquals(500, attr("金钱"), 0);

		pick(3);
		plan.findViewById(R.id.record_okbt).performClick();
		assertFalse(plan.isShowing());
		assertTrue(Arrays.equals(new int[] { 18, 21, 20 }, GirlInfo.workList));
	}

	@Test
	public void backDuringTheMonthAsksThenCancelResumesAndConfirmRestoresTheSave() throws Exception {
		quietGame();
		plan();
		Journey journey = begin();
		// The month is still under way when back is pressed, so the pause can be seen.
		assertTrue(GirlInfo.day < 25);

		journey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定终止行程?", shadowOf(ask).getMessage().toString());
		// the day already under way ends, then the loop waits
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		int day = GirlInfo.day;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A further second of looper time does not move the day while the question is shown.
		assertEquals(day, GirlInfo.day);
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Cancel lets the loop go on, and half a second later the day has moved.
		assertTrue(GirlInfo.day > day);

		journey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(journey.isFinishing());
		// A stopped month returns RESULT_CANCELED instead of the 100 a finished one returns.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(journey).getResultCode());
		assertFalse(Common.mPlayer7.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(3, GirlInfo.month);
		assertEquals(1, GirlInfo.day);
		assertEquals(500, attr("金钱"), 0);
		// The slot 1 save is back: March 1, 500 money and no 育幼堂 xp, so even the 45 paid at
		// planning is restored.
		assertEquals(0, (int) GirlInfo.xpMap.get("育幼堂"));
		// the closed screen leaves no day loop polling behind it
		Field poll = Journey.class.getDeclaredField("pauseRunnable");
		poll.setAccessible(true);
		assertFalse(journey.handler.hasCallbacks((Runnable) poll.get(journey)));
	}
}
