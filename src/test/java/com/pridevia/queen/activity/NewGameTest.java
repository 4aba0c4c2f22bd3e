/*
 * Walks the new-game screens under Robolectric: RoleActivity for the father, DaughterRoleActivity
 * for the daughter, CreateoverActivity for the summary, then JuqingActivity for the intro text.
 * Robolectric does not start activities, so each screen's next intent is taken from its shadow and
 * the next screen is built from it by hand. The choices travel in GirlInfo statics and end up in
 * GameInfo.sharedPreferences under keys that end in the slot number. setUp calls Game.start and
 * sets record_index to 0 before RoleActivity is built. The tests cover a save to a free slot,
 * default names, and overwriting a chosen slot when all six are taken.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.mygallery.MyGallery;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
	private RoleActivity role;
	/**
	 * Set by fillIn or the first test; pick opens its galleries from it.
	 */
	private DaughterRoleActivity daughter;

	@Before
	public void setUp() {
		Game.start();
		GameInfo.record_index = 0;
		role = Robolectric.buildActivity(RoleActivity.class).setup().get();
		Game.music();
	}

	/** Father and daughter screens as the player leaves them, with the names typed (or left empty). */
	private CreateoverActivity fillIn(String father, String girl) {
		((EditText) role.findViewById(R.id.fathernameEt)).setText(father);
		role.findViewById(R.id.role_nextbt).performClick();
		Intent next = shadowOf(role).getNextStartedActivity();
		assertEquals(DaughterRoleActivity.class.getName(), next.getComponent().getClassName());
		// The daughter screen is built from the intent the father screen started, the same way
		// every later screen is.
		daughter = Robolectric.buildActivity(DaughterRoleActivity.class, next).setup().get();
		((EditText) daughter.findViewById(R.id.girlnameEt)).setText(girl);
		daughter.findViewById(R.id.role_nextbt).performClick();
		next = shadowOf(daughter).getNextStartedActivity();
		return Robolectric.buildActivity(CreateoverActivity.class, next).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A finger's tap at height y on the view. */
	private static void tap(View v, float y) {
		// Down and up share the down time t, and the up comes 20 ms later, which makes a tap
		// rather than a drag.
		long t = SystemClock.uptimeMillis();
		// The tap lands at the view's horizontal middle, at the given height.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, v.getWidth() / 2f, y, 0));
		// Idling lets any work posted by the touch run before the caller reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the picture gallery by the label and taps the picture at position. */
	private void pick(int label, int position) {
		daughter.findViewById(label).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first idle lets the gallery dialog lay out before a position is selected.
		shadowOf(Looper.getMainLooper()).idle();
		MyGallery gallery = dialog.findViewById(R.id.animalgallery);
		gallery.setSelection(position);
		// After this idle, getSelectedView returns the view at position; the click passes position
		// as both position and id.
		shadowOf(Looper.getMainLooper()).idle();
		gallery.performItemClick(gallery.getSelectedView(), position, position);
		// Picking an item closes the gallery dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aNewGameGoesFromTheFatherToASavedSlotAndTheIntro() throws Exception {
		// With slot 1 already titled, the save must go to slot 2, as the record_index check below
		// expects.
		GameInfo.sharedPreferences.edit().putString("title1", "old").commit();
		// The father's month: one step up on the wheel, then 确定 relabels from GirlInfo.
		int month = GirlInfo.fatherBirMonth % 12 + 1;
		role.findViewById(R.id.role_monthtv).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		// The tap is 5 px below the wheel's top edge.
		tap(wheel.findViewById(R.id.month_s), 5);
		wheel.findViewById(R.id.backbtn_select).performClick();
		assertEquals(month, GirlInfo.fatherBirMonth);
		// month_china is indexed from 0, so month m has label m - 1.
		assertEquals(GameInfo.getInstance().month_china[month - 1], text(role, R.id.role_monthtv));

		((EditText) role.findViewById(R.id.fathernameEt)).setText("李四");
		role.findViewById(R.id.role_nextbt).performClick();
		daughter = Robolectric.buildActivity(DaughterRoleActivity.class,
				shadowOf(role).getNextStartedActivity()).setup().get();
		// The daughter's day one step down.
		int day = (GirlInfo.birDay + 28) % 30 + 1;
		daughter.findViewById(R.id.day_d).performClick();
		wheel = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		View dayWheel = wheel.findViewById(R.id.month_s);
		// The tap is 5 px above the wheel's bottom edge.
		tap(dayWheel, dayWheel.getHeight() - 5);
		wheel.findViewById(R.id.backbtn_select).performClick();
		assertEquals(day, GirlInfo.birDay);
		// Gallery positions 4 and 20 give the labels 龙 and 张 that are checked below.
		pick(R.id.animaltv, 4);
		pick(R.id.startv, 20);
		assertEquals("龙", text(daughter, R.id.animaltv));
		assertEquals("张", text(daughter, R.id.startv));
		((EditText) daughter.findViewById(R.id.girlnameEt)).setText("小梅");
		daughter.findViewById(R.id.role_nextbt).performClick();

		CreateoverActivity over = Robolectric.buildActivity(CreateoverActivity.class,
				shadowOf(daughter).getNextStartedActivity()).setup().get();
		assertEquals("李四", text(over, R.id.name));
		// The birthday line is month, 月, day and 日 run together, e.g. 6月15日.
		assertEquals(month + "月" + GirlInfo.fatherBirDay + "日", text(over, R.id.birday));
		assertEquals("小梅", text(over, R.id.daughtername));
		assertEquals(GirlInfo.birMonth + "月" + day + "日", text(over, R.id.daughterbirday));
		assertEquals("龙", text(over, R.id.daughteranimal));
		// The summary adds 星 to the picked label, while GirlInfo.xingxiu keeps the bare 张.
		assertEquals("张星", text(over, R.id.daughterxinxiu));
		assertEquals("张", GirlInfo.xingxiu);

		over.findViewById(R.id.go).performClick();
		SharedPreferences prefs = GameInfo.sharedPreferences;
		assertEquals(2, GameInfo.record_index);
		assertTrue(GameInfo.new_b);
		// The title starts with the name, age 12 and 1月1日, the new game's starting date.
		assertTrue(prefs.getString("title2", "").startsWith("小梅 12岁1月1日"));
		assertEquals("李四", prefs.getString("fatherName2", ""));
		assertEquals(month, prefs.getInt("fatherBirMonth2", 0));
		assertEquals(day, prefs.getInt("birDay2", 0));
		// All three setup screens finish, so back from the intro cannot return to them.
		assertTrue(role.isFinishing() && daughter.isFinishing() && over.isFinishing());

		Intent intro = shadowOf(over).getNextStartedActivity();
		assertEquals(JuqingActivity.class.getName(), intro.getComponent().getClassName());
		JuqingActivity juqing = Robolectric.buildActivity(JuqingActivity.class, intro).setup().get();
		EditText story = juqing.findViewById(R.id.juqingtv);
		// Real sleeps alternate with idle because the intro text moves on only as time passes;
		// after 50 tries, about five seconds, the assertion below fails.
		for (int i = 0; i < 50 && story.getSelectionStart() <= 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(story.getSelectionStart() > 0);
		juqing.findViewById(R.id.backbt).performClick();
		// The intro's back button leads to the main screen.
		assertEquals(MainActivity.class.getName(),
				shadowOf(juqing).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyNamesBecomeTheDefaults() {
		CreateoverActivity over = fillIn("", "");
		// Empty names are replaced by these defaults, both in GirlInfo and on the summary.
		assertEquals("王元宝", GirlInfo.fatherName);
		assertEquals("王柳萱", GirlInfo.name);
		assertEquals("王元宝", text(over, R.id.name));
		assertEquals("王柳萱", text(over, R.id.daughtername));
	}

	@Test
	public void withAllSixSlotsTakenThePickedSlotIsOverwritten() {
		SharedPreferences.Editor editor = GameInfo.sharedPreferences.edit();
		// Every slot from 1 to 6 gets a title, so go finds no free one and asks which slot to
		// overwrite.
		for (int i = 1; i <= 6; i++) {
			editor.putString("title" + i, "slot" + i).putString("name" + i, "old" + i);
		}
		editor.commit();
		CreateoverActivity over = fillIn("李四", "小梅");
		over.findViewById(R.id.go).performClick();
		assertEquals("您的存档已满，请选择档位进行覆盖", ShadowToast.getTextOfLatestToast());
		Dialog record = ShadowDialog.getLatestDialog();

		// OK with no slot chosen only asks for one.
		record.findViewById(R.id.record_okbt).performClick();
		assertEquals("请选择一条存档", ShadowToast.getTextOfLatestToast());
		// Slot 3 still holds its old name, so the refused OK wrote nothing.
		assertEquals("old3", GameInfo.sharedPreferences.getString("name3", ""));

		record.findViewById(R.id.record3).performClick();
		record.findViewById(R.id.record_okbt).performClick();
		SharedPreferences prefs = GameInfo.sharedPreferences;
		assertEquals("小梅", prefs.getString("name3", ""));
		assertEquals("李四", prefs.getString("fatherName3", ""));
		// Age 12 is the new game's starting age.
		assertEquals(12, prefs.getInt("age3", 0));
		// Slot 2 is untouched: only the picked slot is overwritten.
		assertEquals("old2", prefs.getString("name2", ""));
		assertTrue(GameInfo.new_b);
		assertTrue(role.isFinishing() && daughter.isFinishing() && over.isFinishing());
		assertEquals(JuqingActivity.class.getName(),
				shadowOf(over).getNextStartedActivity().getComponent().getClassName());
	}
}
