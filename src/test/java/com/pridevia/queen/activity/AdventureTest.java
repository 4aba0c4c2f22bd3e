/*
 * Drives the Adventure activity under Robolectric by clicking its views, then checks the static
 * state in GirlInfo and GameInfo that each step leaves behind. All tests share those statics, so
 * setUp resets them through Game.start and four fields before each run. Helpers open a fresh
 * activity, tap its dialog view, read the NPC line and move the main looper's clock forward.
 * sneakAttack reopens the activity until a 草场 monster is met and a fight has begun. The fight
 * tests then alternate clicks with idle, so timed steps run before results are read.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.Monster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdventureTest {

	@Before
	public void setUp() {
		// The four assignments come after Game.start, so these values win over anything it sets.
		Game.start();
		GirlInfo.yangfu = 0;
		GirlInfo.yumenchangqing = 5;
		GirlInfo.guanjialikai = false;
		GirlInfo.guanjiaguanxi = 0;
	}

	/** Adventure as Journey starts it on a 冒险 day. */
	private static Adventure open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Adventure.class);
		// setup() carries the activity through create, start and resume, so its views are laid out
		// and clickable on return.
		return Robolectric.buildActivity(Adventure.class, intent).setup().get();
	}

	private static void tap(Activity a) {
		a.findViewById(R.id.dialog).performClick();
	}

	private static String said(Activity a) {
		return ((TextView) a.findViewById(R.id.npc_text)).getText().toString();
	}

	private static void idle(long ms) {
		// Robolectric's main looper is paused; this moves its clock forward by ms and runs every
		// task due within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Rides to 草场 until a 草场 monster comes near, then sneaks up on it: the fight is on. */
	private static Adventure sneakAttack() {
		// An encounter can differ from one ride to the next, so each try opens a new activity. A
		// try is skipped when no monster panel shows or when the named monster's id is not in
		// GameInfo.monster[0].
		for (int i = 0; i < 200; i++) {
			Adventure a = open();
			a.findViewById(R.id.caochang).performClick();
			String name = ((TextView) a.findViewById(R.id.guaiwu_fight)).getText().toString();
			if (a.findViewById(R.id.guaiwuLayout).getVisibility() != View.VISIBLE
					|| !GameInfo.monster[0].contains(byName(name).id)) {
				continue;
			}
			// Two taps advance the dialog before touxi_fight is clicked; layout1 showing
			// afterwards is the sign the fight has begun.
			tap(a);
			tap(a);
			a.findViewById(R.id.touxi_fight).performClick();
			tap(a);
			assertEquals(View.VISIBLE, a.findViewById(R.id.layout1).getVisibility());
			return a;
		}
		// fail throws, so the return below only satisfies the compiler.
		fail("no 草场 monster met");
		return null;
	}

	private static Monster byName(String name) {
		for (Monster m : GameInfo.monsterList) {
			if (m.name.equals(name)) return m;
		}
		// With no match it falls back to the last monster in the list, so a blank or unknown name
		// still yields a Monster; an empty list would throw here.
		return GameInfo.monsterList.get(GameInfo.monsterList.size() - 1);
	}

	private static float attr(String name) {
		return GirlInfo.attrMap.get(name).value;
	}

	@Test
	public void aMapNeedsItsRiding() {
		GirlInfo.attrMap.get("马术").value = 49;
		Adventure a = open();
		a.findViewById(R.id.heishuizhen).performClick();
		// At 49 the map is refused with a toast and the choice buttons stay up, which lets the
		// same activity be clicked again at 50.
		assertEquals("马术不足50", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnLayout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.fightLayout).getVisibility());

		GirlInfo.attrMap.get("马术").value = 50;
		a.findViewById(R.id.heishuizhen).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.fightLayout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.btnLayout).getVisibility());
	}

	@Test
	public void theWornWeaponWinsAFight() {
		// No strength of her own: only the worn 破军刀 (物理攻击 +200) can beat a 草场 monster.
		GirlInfo.attrMap.get("臂力").value = 0;
		GirlInfo.attrMap.get("体力").value = 1000;
		GirlInfo.equipOnputed = 16;
		Adventure a = sneakAttack();
		Monster m = byName(((TextView) a.findViewById(R.id.guaiwu_fight)).getText().toString());
		float money = attr("金钱"), sin = attr("罪恶");
		int kills = GirlInfo.shaguai_times;
		// The loop runs at most 20 rounds: it attacks whenever layout1 offers it, then lets 1.1
		// seconds pass. It stops once talkLayout shows the outcome.
		for (int i = 0; i < 20 && a.findViewById(R.id.talkLayout).getVisibility() != View.VISIBLE; i++) {
			if (a.findViewById(R.id.layout1).getVisibility() == View.VISIBLE) {
				a.findViewById(R.id.gongji_fight).performClick();
			}
			idle(1100);
		}
		// The line is also the assertion message, so a failure prints what was said.
		assertTrue(said(a), said(a).contains("杀") || said(a).contains("胜利"));
		assertEquals(kills + 1, GirlInfo.shaguai_times);
		// The money gained must lie in [0, price), so it stays below the monster's full price.
		assertTrue(attr("金钱") >= money && attr("金钱") < money + m.price);
		assertTrue(attr("罪恶") > sin);

		tap(a); // the day is over: camp, and day 2 begins
		tap(a);
		assertEquals("第2天", ((TextView) a.findViewById(R.id.daytxt)).getText().toString());
	}

	@Test
	public void aLostFightSendsHerHome() {
		for (boolean alone : new boolean[] { false, true }) {
			// setUp runs once for both passes, so the second pass starts from what the first left,
			// with guanjiaguanxi already at 4.
			GirlInfo.guanjialikai = alone;
			// With 体力 at 1, the single defend turn is expected to lose the fight.
			GirlInfo.attrMap.get("体力").value = 1;
			float tired = attr("疲劳");
			Adventure a = sneakAttack();
			a.findViewById(R.id.fangyu_fight).performClick();
			idle(2000);
			assertTrue(said(a), said(a).startsWith("5555~"));
			for (int i = 0; i < 6 && !a.isFinishing(); i++) {
				tap(a);
			}
			assertTrue(a.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
			// The butler's rescue counts; escaping alone, once he has left, does not.
			assertEquals(4, GirlInfo.guanjiaguanxi);
			assertTrue(attr("疲劳") >= tired + 10);
		}
	}

	@Test
	public void theCaveSceneTapsThroughToTheEndOfTheDay() {
		// The loop rides up to 600 times until shengmigongzuzhu turns true. After the loop, a is
		// the activity of the last ride, so the text check below fails if the flag never turned.
		GirlInfo.shaguai_times = 86;
		GirlInfo.shengmigongzuzhu = false;
		Adventure a = null;
		for (int i = 0; i < 600 && !GirlInfo.shengmigongzuzhu; i++) {
			a = open();
			a.findViewById(R.id.caochang).performClick();
		}
		assertEquals("啊，这是哪里?\n奇怪的山洞，一群奇怪的人。", said(a));
		// Eight taps with the talk panel up throughout, after which the end-of-day line shows.
		for (int i = 0; i < 8; i++) {
			assertEquals(View.VISIBLE, a.findViewById(R.id.talkLayout).getVisibility());
			tap(a);
		}
		assertEquals(View.VISIBLE, a.findViewById(R.id.talkLayout).getVisibility());
		assertEquals("逛了一整天，累了~\n搭帐篷休息吧~", said(a));
	}

	@Test
	public void aDeadYuwenGivesWayToAnotherNeutralMonster() {
		GirlInfo.yuwen_die = true;
		Adventure a = open();
		// fight(3) is called directly 100 times on one activity. Each pick must not have id 55,
		// and it must either come from GameInfo.monster[3] or have a type other than 恶.
		for (int i = 0; i < 100; i++) {
			a.fight(3); // 泉湖镇, where 宇文长庆 (55) roams
			Monster m = byName(((TextView) a.findViewById(R.id.guaiwu_fight)).getText().toString());
			assertTrue(m.name, m.id != 55 && (GameInfo.monster[3].contains(m.id) || !"恶".equals(m.type)));
		}
	}

	@Test
	public void goingHomeReturnsOk() {
		Adventure a = open();
		a.findViewById(R.id.huijia).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.btnLayout).getVisibility());
		tap(a);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void theNinthDayForcesTheWayHome() {
		Adventure a = open();
		// Each pass camps, taps to the next day's label, then taps on. Day 1 shows 第2天 and day 8
		// shows 第9天; that pass's second tap is the one that finishes the activity.
		for (int day = 1; day < 9; day++) {
			a.findViewById(R.id.zhangpeng).performClick();
			tap(a);
			assertEquals("第" + (day + 1) + "天", ((TextView) a.findViewById(R.id.daytxt)).getText().toString());
			tap(a);
		}
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}
}
