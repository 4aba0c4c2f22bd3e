/*
 * Exercises MainActivity under Robolectric across several paths: opening before any music task
 * runs, the settings and status dialogs, the monthly talks, saving on back, and the age-18 and
 * debt endings. setUp restarts the game with Game.start and clears two static flags, and main()
 * builds an activity and then calls Game.music. tapToTheEnd taps the dialog layout until
 * overLayout shows; the ending tests then read overtxt and close through endbackbtn. All state
 * lives in statics, so a second activity built in one test sees what the first left.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		Game.start();
		// These static flags are cleared for every test because an earlier test may leave them
		// set.
		GameInfo.new_b = false;
		Common.isyinshichange = false;
	}

	@Test
	public void theStreetOpensBeforeAnyMusicTaskHasRun() {
		// mPlayer3 is nulled and the music task waits on the latch, so the street button must work
		// with no player yet. countDown in finally releases the task even if an assertion fails.
		Common.mPlayer3 = null;
		CountDownLatch busy = Game.busyMusic();
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			main.findViewById(R.id.shangjiebt).performClick();
			assertEquals(ShangjieActivity.class.getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		} finally {
			busy.countDown();
		}
	}

	private MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Game.music();
		return main;
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Taps the talk panel until the result screen shows. */
	private static void tapToTheEnd(MainActivity main) {
		// At most 40 taps, so an ending that never shows fails the assertion below instead of
		// looping forever.
		for (int i = 0; i < 40 && main.overLayout.getVisibility() != View.VISIBLE; i++) {
			main.dialogLayout.performClick();
		}
		assertEquals(View.VISIBLE, main.overLayout.getVisibility());
	}

	@Test
	public void theSettingsButtonOpensTheSettingsThatChangeSpeed() {
		MainActivity main = main();
		GirlInfo.speed = 50;
		main.findViewById(R.id.shezhibt).performClick();
		Dialog set = ShadowDialog.getLatestDialog();
		// One press takes speed from 50 to 80.
		set.findViewById(R.id.speedplus).performClick();
		assertEquals(80, GirlInfo.speed);
		set.findViewById(R.id.okbt).performClick();
		assertFalse(set.isShowing());
	}

	@Test
	public void aNewDietMakesTheCookRemarkAndAnUnchangedOneDoesNot() {
		MainActivity main = main();
		main.findViewById(R.id.zhuantai).performClick();
		Dialog status = ShadowDialog.getLatestDialog();
		// The (int) cast applies before the / 2, so 体重 80.0 shows 体重：40kg, and 81.5 gives (int) 81
		// / 2 = 40 as well.
		assertEquals("体重：" + (int) GirlInfo.attrMap.get("体重").value / 2 + "kg",
				((TextView) status.findViewById(R.id.bodyweight)).getText().toString());
		status.findViewById(R.id.yingshibt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.jianfeiysbt).performClick();
		// Choosing 减肥 sets yinshi to 1 and renames the status button; closing status then brings
		// up the cook's remark.
		assertEquals(1, GirlInfo.yinshi);
		assertEquals("减肥饮食", ((Button) status.findViewById(R.id.yingshibt)).getText().toString());
		status.findViewById(R.id.fhbt).performClick();
		assertFalse(status.isShowing());
		assertEquals(View.VISIBLE, main.talkLayout.getVisibility());
		assertEquals("厨子", text(main, R.id.npc_name));
		assertEquals("要让小姐减肥了吗？\n生活费调整到15。", text(main, R.id.npc_text));
		main.dialogLayout.performClick();
		assertEquals(View.GONE, main.talkLayout.getVisibility());

		// Reopened with the diet unchanged, closing shows no remark and leaves the buttons up.
		main.findViewById(R.id.zhuantai).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.fhbt).performClick();
		assertEquals(View.GONE, main.talkLayout.getVisibility());
		assertEquals(View.VISIBLE, main.btnLayout.getVisibility());
	}

	@Test
	public void pocketMoneyThenASecondTalkInTheMonthIsScolded() {
		MainActivity main = main();
		float money = GirlInfo.attrMap.get("金钱").value;
		main.findViewById(R.id.shuojiaobt).performClick();
		Dialog talk = ShadowDialog.getLatestDialog();
		talk.findViewById(R.id.shuojiaobt4).performClick();
		assertFalse(talk.isShowing());
		float given = money - GirlInfo.attrMap.get("金钱").value;
		// The pocket money must be 50 to 99, and the line quotes it as a whole number.
		assertTrue(given >= 50 && given <= 99);
		assertTrue(text(main, R.id.npc_text).contains("给了女儿" + (int) given + "零花钱"));
		main.dialogLayout.performClick();
		assertEquals(View.GONE, main.talkLayout.getVisibility());

		// Within the month the same talk dialog comes back, not a new one, and money stays where
		// the first talk left it.
		main.findViewById(R.id.shuojiaobt).performClick();
		assertSame(talk, ShadowDialog.getLatestDialog());
		assertEquals("爸爸好罗嗦，不是刚说过吗？~", text(main, R.id.npc_text));
		assertEquals(money - given, GirlInfo.attrMap.get("金钱").value, 0);
	}

	@Test
	public void theOtherTalksChangeHerAsTheCodeHasIt() {
		MainActivity main = main();
		GirlInfo.attrMap.get("叛逆").value = 202;
		main.findViewById(R.id.shuojiaobt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.shuojiaobt2).performClick();
		// shuojiaobt2 takes 叛逆 from 202 to 200.
		assertEquals(200, GirlInfo.attrMap.get("叛逆").value, 0);
		assertEquals("喜欢和爸爸说话~", text(main, R.id.npc_text));

		// Clearing shuojiao allows another talk in the same month. The chained assignment sets 罪恶
		// to 50 and keeps that value.
		GirlInfo.shuojiao = false;
		float evil = GirlInfo.attrMap.get("罪恶").value = 50;
		main.findViewById(R.id.shuojiaobt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.shuojiaobt3).performClick();
		// shuojiaobt3 brings 叛逆 from 200 back to 202 and takes 罪恶 from 50 to 48.
		assertEquals(202, GirlInfo.attrMap.get("叛逆").value, 0);
		assertEquals(evil - 2, GirlInfo.attrMap.get("罪恶").value, 0);
		assertEquals("哼~", text(main, R.id.npc_text));

		GirlInfo.shuojiao = false;
		int relation = GirlInfo.funvguanxi;
		main.findViewById(R.id.shuojiaobt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.shuojiaobt1).performClick();
		assertEquals(relation + 5, GirlInfo.funvguanxi);
		float fell = 202 - GirlInfo.attrMap.get("叛逆").value;
		// shuojiaobt1 adds 5 to funvguanxi, takes 1 or 2 off 叛逆 202 and marks the month's talk as
		// done.
		assertTrue(fell == 1 || fell == 2);
		assertTrue(GirlInfo.shuojiao);
	}

	@Test
	public void backAsksThenOkSavesTheSlotAndCloses() {
		MainActivity main = main();
		GirlInfo.funvguanxi = 37;
		// onKeyDown returns true for back: the key is handled and a confirm dialog shows instead
		// of leaving.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出游戏?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs what the click posted. Cancelling keeps the activity and writes no title1.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());
		assertFalse(GameInfo.sharedPreferences.contains("title1"));

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// OK saves into slot 1: title1 begins with the name, age and date, and funvguanxi1 holds
		// the 37 set above.
		assertTrue(GameInfo.sharedPreferences.getString("title1", "").startsWith("小玉 12岁1月1日"));
		assertEquals(37, GameInfo.sharedPreferences.getInt("funvguanxi1", 0));
	}

	@Test
	public void atEighteenTheTalkRunsToTheEndingAndItsButtonCloses() {
		// At 18 with these four attributes at 60, the ending talk shows as soon as main opens, and
		// the result names 自由职业 and 普通市民.
		GirlInfo.age = 18;
		for (String a : new String[] { "声望", "谈吐", "亲和", "礼仪" }) {
			GirlInfo.attrMap.get(a).value = 60;
		}
		MainActivity main = main();
		assertEquals(View.VISIBLE, main.talkLayout.getVisibility());
		assertEquals("十八岁到了。\n女儿离开了。", text(main, R.id.npc_text));
		tapToTheEnd(main);
		String over = main.overtxt.getText().toString();
		assertTrue(over, over.startsWith("小玉的游戏结局是：自由职业。婚姻结局是:普通市民\n身材评价:"));
		assertTrue(over, over.contains("战斗评价：凡人。声望评价:无人问津"));
		main.endbackbtn.performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void endingsWhoseImageIsNoResourceStillReachTheirOverScreen() {
		GirlInfo.age = 18;
		MainActivity main = main();
		// With the values Game.start leaves, the marriage result is 无对象.
		tapToTheEnd(main);
		assertTrue(main.overtxt.getText().toString().contains("婚姻结局是:无对象"));

		// These values plus wangziguanxi 50 lead a new activity to 太子妃, which still reaches its
		// over screen and closes.
		for (String a : new String[] { "声望", "魅力", "气质" }) {
			GirlInfo.attrMap.get(a).value = 701;
		}
		for (String a : new String[] { "亲和", "礼仪", "道德" }) {
			GirlInfo.attrMap.get(a).value = 601;
		}
		GirlInfo.attrMap.get("自信").value = 501;
		GirlInfo.wangziguanxi = 50;
		main = main();
		tapToTheEnd(main);
		assertTrue(main.overtxt.getText().toString().startsWith("小玉的游戏结局是：太子妃"));
		main.endbackbtn.performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void theCooksLetterShowsTheCooksOwnImage() {
		GirlInfo.age = 18;
		GirlInfo.attrMap.get("烹饪").value = 601;
		GirlInfo.attrMap.get("家务").value = 501;
		GirlInfo.attrMap.get("亲和").value = 551;
		GirlInfo.xpMap.put("烹饪课", 151);
		MainActivity main = main();
		// Up to 20 taps until the letter line shows; its event image must come from ending0045.
		for (int i = 0; i < 20 && !text(main, R.id.npc_text).startsWith("送信的人说小姐是个厨师。"); i++) {
			main.dialogLayout.performClick();
		}
		assertEquals("送信的人说小姐是个厨师。\n好象说傍晚就会回来。", text(main, R.id.npc_text));
		assertEquals(R.drawable.ending0045, shadowOf(main.eventBitmap).getCreatedFromResId());
	}

	@Test
	public void debtEndsTheGameEarlyAndIllnessComesFirst() {
		// A debt of 1500 shows the over screen as soon as main opens, with the buttons hidden.
		GirlInfo.attrMap.get("金钱").value = -1500;
		MainActivity main = main();
		assertEquals(View.VISIBLE, main.overLayout.getVisibility());
		assertEquals(View.GONE, main.btnLayout.getVisibility());
		assertTrue(main.overtxt.getText().toString().startsWith("由于您一身是债，被赶出了京城。"));
		main.endbackbtn.performClick();
		assertTrue(main.isFinishing());

		// Money is still -1500 here, so seeing the illness text instead of the debt text shows
		// that illness is checked first.
		GirlInfo.ill_times = 120;
		main = main();
		assertTrue(main.overtxt.getText().toString().startsWith("由于小孩生病的次数实在太多"));
	}
}
