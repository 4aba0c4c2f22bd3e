/*
 * Robolectric tests of scripted day events during a month's run on the Journey screen. Each test
 * first uses quiet to set up a new game with the pending events marked as done, then reopens only
 * the event under test. runTo opens the main screen and a month of one work, then advances the
 * main looper's simulated clock until the event stops the days. The tests then tap the dialog,
 * choose options or answer questions, and check money, attributes, flags and the day count. Timed
 * counts run outside the looper, so those tests sleep in real time before idling.
 */
package com.pridevia.queen.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.pridevia.queen.Game;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.activity.MainActivity;
import com.pridevia.queen.activity.QihuojuActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.Subject;
import com.pridevia.queen.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DayEventTest {

	/**
	 * The Journey of the current test, set by runTo or directly; every helper reads it.
	 */
	private Journey journey;

	/** A new game at age and month, day 1, with the birthdays and threshold events behind her. */
	private void quiet(int age, int month) {
		Game.start();
		// Clears mPlayer9 before the month runs.
		Common.mPlayer9 = null;
		GirlInfo.age = age;
		GirlInfo.month = month;
		// Sets speed to 100 for every test here.
		GirlInfo.speed = 100;
		GameInfo.new_b = false;
		// Marks every birthday and event flag as done so that none interrupts the month. Each test
		// then clears only the flag for its own event.
		Arrays.fill(GirlInfo.fatherbir_b, true);
		Arrays.fill(GirlInfo.girlbir_b, true);
		Arrays.fill(GirlInfo.event_b, true);
	}

	/** Main, then the month with 育幼堂 in its three slots, run until the event stops it on day. */
	private void runTo(int day) {
		Robolectric.buildActivity(MainActivity.class).setup();
		Game.music();
		GirlInfo.workList = new int[] { 18, 18, 18 };
		journey = Robolectric.buildActivity(Journey.class).setup().get();
		Game.music();
		// 4000 simulated milliseconds is enough for the month to reach the event day, where it
		// stops. A hidden workET shows that the event holds the day.
		idle(4000);
		assertEquals(day, GirlInfo.day);
		assertEquals(View.GONE, journey.workET.getVisibility());
	}

	private void idle(long ms) {
		// Advances Robolectric's clock for the main looper and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void tap() {
		journey.dialogLayout.performClick();
	}

	private void tapUntil(BooleanSupplier done) {
		// Capped at 20 taps, so a scene that never ends fails the assertion instead of looping.
		for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
			tap();
		}
		assertTrue(done.getAsBoolean());
	}

	private String said() {
		return journey.npc_text.getText().toString();
	}

	private float attr(String name) {
		return GirlInfo.attrMap.get(name).value;
	}

	@Test
	public void theGirlsBirthdayGiftGoesThroughTheShopAndTheButlersImageStillDrawsAfter() {
		quiet(14, 3);
		// Reopens the birthday for girlbir_b[2] and event 15 for this month.
		GirlInfo.girlbir_b[2] = false;
		GirlInfo.event_b[15] = false;
		runTo(8);
		// her regard for the butler passes 40, which his gift waits for
		GirlInfo.guanjiaguanxi = 41;
		assertEquals("老爷，老爷……", said());
		assertEquals(View.VISIBLE, journey.eventNPC.getVisibility());
		tap();
		tap();
		assertEquals(View.VISIBLE, journey.chooseGroup.getVisibility());
		assertEquals("购买礼物", journey.chooseBtn1.getText().toString());
		journey.chooseBtn1.performClick();
		// The gift option starts the shop for a result, with type 1 and request code 0.
		IntentForResult shop = shadowOf(journey).getNextStartedActivityForResult();
		assertEquals(QihuojuActivity.class.getName(), shop.intent.getComponent().getClassName());
		assertEquals(1, shop.intent.getIntExtra("type", 0));
		assertEquals(0, shop.requestCode);

		// the shop answers 101; continueWork goes straight on to the butler's leather outfit,
		// which shows the same butler image (npc0002) from ImageManager's cache
		shadowOf(journey).receiveResult(shop.intent, 101, new Intent());
		assertTrue(said().startsWith("小姐，这件皮装送你。"));
		assertTrue(GirlInfo.myClothesList.contains(10));
		assertFalse(journey.npcBitmap.isRecycled());
		tap();
		tap();
		assertEquals(View.VISIBLE, journey.workET.getVisibility());
		// After the scene ends the month goes on, and half a second later the day is past 8.
		idle(500);
		assertTrue(GirlInfo.day > 8);
	}

	/** Lets the month run until she says line. */
	private void runUntil(String line) {
		// Checks at most 60 times, 500 ms apart, so up to 30 simulated seconds, then fails and
		// shows the last line.
		for (int i = 0; i < 60 && !said().endsWith(line); i++) {
			idle(500);
		}
		assertTrue(said(), said().endsWith(line));
	}

	@Test
	public void studyingArithmeticThenAffinityOpensTheCountingHouseThenTheMaidTavern() {
		quiet(13, 3);
		GirlInfo.event_b[5] = false;
		GirlInfo.event_b[6] = false;
		// Each work xp is set to 121 and each study xp to 120. The asserts show a study passing
		// 120 is what opens 帐房 (41) and 女仆酒馆 (43).
		GirlInfo.xpMap.put("客栈", 121);
		GirlInfo.xpMap.put("算术", 120);
		GirlInfo.xpMap.put("佣人", 121);
		GirlInfo.xpMap.put("亲和", 120);
		Robolectric.buildActivity(MainActivity.class).setup();
		Game.music();
		GirlInfo.workList = new int[] { 7, 6, 6 };
		journey = Robolectric.buildActivity(Journey.class).setup().get();
		Game.music();
		runUntil("(帐房 工作开启)");
		assertTrue(GirlInfo.xpMap.get("算术") > 120 && GirlInfo.myWorkList.contains(41));
		// Closes the first opening message so that the month carries on to the second.
		tap();
		runUntil("(女仆酒馆 工作开启)");
		assertTrue(GirlInfo.xpMap.get("亲和") > 120 && GirlInfo.myWorkList.contains(43));
	}

	@Test
	public void liyouOnTheThirdOfNovemberHoldsTheDayUntilTheSceneEnds() {
		quiet(15, 11);
		// Sets the flag that lets 李佑's scene run on the third day of month 11.
		GirlInfo.liyoushou = true;
		runTo(3);
		assertEquals("李佑哼着小调，甩着玉佩正在靠近。", said());
		tap();
		journey.chooseBtn2.performClick();
		assertEquals("浪荡公子哥，躲着点好。", said());
		tap();
		tap();
		tap();
		assertEquals(View.VISIBLE, journey.workET.getVisibility());
		idle(500);
		assertTrue(GirlInfo.day > 3);
		// Avoiding him with the second option leaves liyou at 0.
		assertEquals(0, GirlInfo.liyou);
	}

	/** Answers the riddle on show, rightly or not. */
	private void answer(List<Subject> riddles, boolean right) {
		// Finds the shown riddle by matching the end of the title against each riddle's title
		// after "题：".
		String title = journey.title.getText().toString();
		for (Subject s : riddles) {
			if (title.endsWith("题：" + s.title)) {
				// A wrong pick wraps answer%3+1, so 1 gives 2, 2 gives 3 and 3 gives 1; it is
				// never the right one.
				int pick = right ? s.answer : s.answer % 3 + 1;
				new RadioButton[] { journey.answer1, journey.answer2, journey.answer3 }[pick - 1].performClick();
				return;
			}
		}
		// Fails with the shown title if no riddle in the list matches it.
		throw new AssertionError(title);
	}

	@Test
	public void midAutumnRiddlesPayForRightAnswersAndMoveOnAfterAWrongOneOrTheTimeOut() throws Exception {
		quiet(13, 8);
		runTo(15);
		// Copied before the quiz, because each riddle asked is removed from subjectList; five are
		// gone at the end.
		List<Subject> riddles = new ArrayList<Subject>(GameInfo.getInstance().subjectList);
		float money = attr("金钱");
		tapUntil(() -> journey.answermb.getVisibility() == View.VISIBLE);
		answer(riddles, true);
		idle(3000);
		answer(riddles, false);
		idle(3000);
		assertTrue(journey.title.getText().toString().startsWith("第3题："));
		// the third is left to time out: its ten-second count is moved on to the last second
		journey.times = 45;
		// Real sleep, because the count does not advance with the looper's simulated clock;
		// idle(0) then runs what it posted.
		Thread.sleep(1500);
		idle(0);
		assertEquals("时间到~\n这道题您算失败了。", said());
		tap();
		answer(riddles, true);
		idle(3000);
		answer(riddles, true);
		idle(3000);
		assertEquals("问答结束……\n您一共答对3题。", journey.title.getText().toString());
		// Three right answers pay 200 each, and the end of the quiz adds 100 more.
		assertEquals(money + 3 * 200 + 100, attr("金钱"), 0);
		assertEquals(riddles.size() - 5, GameInfo.getInstance().subjectList.size());
		tapUntil(() -> journey.workET.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, journey.answerLayout.getVisibility());
	}

	/** Moves the contest's running ten-second count on to its last second, then waits for it. */
	private void hurry() throws Exception {
		// time_match is a private field of DayEvent, so reflection sets it on the screen's
		// dayEvent.
		Field ticks = DayEvent.class.getDeclaredField("time_match");
		ticks.setAccessible(true);
		ticks.setInt(journey.dayEvent, 45);
		Thread.sleep(1500);
		idle(0);
	}

	@Test
	public void theDoubleNinthContestRanksTheGirlAndPaysTheWinner() throws Exception {
		quiet(13, 9);
		runTo(9);
		assertEquals(View.VISIBLE, journey.matchLayout.getVisibility());
		for (String name : new String[] { "亲和", "家务", "气质" }) {
			// Raising these three attributes to 400 lets her place first in the 家有大厨 contest.
			GirlInfo.attrMap.get(name).value = 400;
		}
		float money = attr("金钱");
		float fame = attr("声望");
		float tired = attr("疲劳");
		tapUntil(() -> journey.chooseLayout.getVisibility() == View.VISIBLE);
		tapUntil(() -> journey.talkLayout.getVisibility() == View.GONE);
		journey.jydch.performClick();
		assertEquals(View.VISIBLE, journey.resultLayout.getVisibility());
		assertTrue(journey.ranking.getText().toString().contains("家有大厨"));
		hurry();
		assertEquals("爸爸，比赛结束了。", said());
		tapUntil(() -> journey.talkLayout.getVisibility() == View.GONE);
		hurry();
		assertEquals("爸爸看，开始贴榜了。", said());
		tap();
		assertEquals("第一名 " + GirlInfo.name, journey.ranking.getText().toString().split("\n")[1]);
		// First place pays 3500 money and 80 fame, and takes 30 off fatigue.
		assertEquals(money + 3500, attr("金钱"), 0);
		assertEquals(fame + 80, attr("声望"), 0);
		assertEquals(tired - 30, attr("疲劳"), 0);
		tapUntil(() -> journey.workET.getVisibility() == View.VISIBLE);
		// The contest layout is hidden once the month goes back to work.
		assertEquals(View.GONE, journey.matchLayout.getVisibility());
	}
}
