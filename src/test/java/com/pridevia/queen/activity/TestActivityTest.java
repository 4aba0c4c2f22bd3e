/*
 * Tests TestActivity, an editor that writes values straight into GirlInfo statics. The main screen
 * has a grid of attributes plus date and relation fields saved by btn_test; other_test opens a
 * dialog with a flag button, a grid of xp counts and count fields saved by btn_test1. A grid row
 * is written when its field loses focus, which editRow triggers by calling the field's focus
 * listener directly. Plain fields are read only when a save button is pressed, and the tests
 * expect empty or non-numeric input to leave the old value.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	/**
	 * Only sets the text; nothing reaches GirlInfo until a save button is pressed.
	 */
	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Edits one grid row's value and leaves the field, which is when the editor writes it. */
	private static void editRow(GridView grid, int row, String value) {
		// The cell comes from the adapter with a null convertView; its listener still writes to
		// GirlInfo.
		View cell = grid.getAdapter().getView(row, null, grid);
		EditText field = (EditText) cell.findViewById(R.id.attret_test);
		field.setText(value);
		// Calling the listener with false acts as if the field lost focus, which is when a row is
		// written.
		field.getOnFocusChangeListener().onFocusChange(field, false);
	}

	@Test
	public void theEditorWritesDateRelationsAttributesFlagsAndCounts() {
		Game.start();
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		// The year field opens with 12, the age a new game starts at.
		assertEquals("12", ((EditText) test.findViewById(R.id.year_test)).getText().toString());
		GridView attrs = (GridView) test.findViewById(R.id.lv_test);
		// The grid shows three fewer rows than attr has, and row 2 edits attr[2].
		assertEquals(GirlInfo.attr.length - 3, attrs.getAdapter().getCount());
		editRow(attrs, 2, "321");
		assertEquals(321, GirlInfo.attrMap.get(GirlInfo.attr[2]).value, 0);

		test.findViewById(R.id.other_test).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		Button away = (Button) more.findViewById(R.id.guangjialikai_test1);
		// The flag button turns guanjialikai on and shows its new value as its text.
		away.performClick();
		assertTrue(GirlInfo.guanjialikai);
		assertEquals("true", away.getText().toString());
		GridView xp = (GridView) more.findViewById(R.id.lv_test1);
		View cell = xp.getAdapter().getView(0, null, xp);
		// The label is read first, so the xp key checked below is whatever work row 0 shows.
		String work = ((TextView) cell.findViewById(R.id.attr_test)).getText().toString();
		editRow(xp, 0, "44");
		assertEquals(Integer.valueOf(44), GirlInfo.xpMap.get(work));
		type(more.getWindow().getDecorView(), R.id.shaguai_test1, "77");
		more.findViewById(R.id.btn_test1).performClick();
		assertEquals(77, GirlInfo.shaguai_times);
		// btn_test1 saves the dialog's fields and closes it.
		assertFalse(more.isShowing());

		View screen = test.getWindow().getDecorView();
		type(screen, R.id.year_test, "17");
		type(screen, R.id.lisi_test, "30");
		type(screen, R.id.huangdi_test, "13");
		// btn_test saves year to age, lisi to wangziguanxi and huangdi to shipMap's 皇帝, then
		// finishes the screen.
		test.findViewById(R.id.btn_test).performClick();
		assertEquals(17, GirlInfo.age);
		assertEquals(30, GirlInfo.wangziguanxi);
		assertEquals(Integer.valueOf(13), GirlInfo.shipMap.get("皇帝"));
		assertTrue(test.isFinishing());
	}

	@Test
	public void anEmptyOrNonNumericFieldKeepsItsValueAndSaves() {
		Game.start();
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		int attr = (int) GirlInfo.attrMap.get(GirlInfo.attr[2]).value;
		editRow((GridView) test.findViewById(R.id.lv_test), 2, "");
		// An empty row leaves the attribute at its old value.
		assertEquals(attr, GirlInfo.attrMap.get(GirlInfo.attr[2]).value, 0);

		test.findViewById(R.id.other_test).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		GridView xp = (GridView) more.findViewById(R.id.lv_test1);
		String work = ((TextView) xp.getAdapter().getView(0, null, xp).findViewById(R.id.attr_test)).getText().toString();
		editRow(xp, 0, "x");
		// x is not a number, so the row keeps 0.
		assertEquals(Integer.valueOf(0), GirlInfo.xpMap.get(work));
		type(more.getWindow().getDecorView(), R.id.shaguai_test1, "");
		type(more.getWindow().getDecorView(), R.id.maoxian_test1, "5");
		more.findViewById(R.id.btn_test1).performClick();
		assertEquals(0, GirlInfo.shaguai_times);
		// The empty field keeps 0 while the filled one is written, so each field is handled on its
		// own.
		assertEquals(5, GirlInfo.maoxian_times);

		int month = GirlInfo.month;
		View screen = test.getWindow().getDecorView();
		type(screen, R.id.month_test, "");
		type(screen, R.id.huangdi_test, "9");
		test.findViewById(R.id.btn_test).performClick();
		// An empty month field leaves GirlInfo.month unchanged while the other fields still save.
		assertEquals(month, GirlInfo.month);
		assertEquals(Integer.valueOf(9), GirlInfo.shipMap.get("皇帝"));
		assertTrue(test.isFinishing());
	}

	@Test
	public void aReboundXpRowShowsTheEdit() {
		Game.start();
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		test.findViewById(R.id.other_test).performClick();
		GridView xp = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_test1);
		editRow(xp, 0, "44");
		// A fresh view for row 0 shows 44, so the adapter fills its cells from the updated xp map.
		EditText field = (EditText) xp.getAdapter().getView(0, null, xp).findViewById(R.id.attret_test);
		assertEquals("44", field.getText().toString());
	}
}
