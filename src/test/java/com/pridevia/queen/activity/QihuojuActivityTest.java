/*
 * Exercises the shop screen QihuojuActivity. setUp raises 声望 to 1500, builds the shop and taps
 * away the owner's greeting, and buyFirst taps the first ware and confirms. A purchase must take
 * the price from 金钱, add the ware's index to mydaojuList and leave shopdaojuList as it was; too
 * little money must change nothing. Volume keys must not be handled by the shop.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QihuojuActivityTest {
	private Activity store;

	@Before
	public void setUp() {
		Game.start();
		GirlInfo.attrMap.get("声望").value = 1500; // prices halved
		store = Robolectric.buildActivity(QihuojuActivity.class).setup().get();
		store.findViewById(R.id.dialog).performClick(); // the owner's greeting
	}

	private void buyFirst() {
		GridView grid = store.findViewById(R.id.qihuojugridview);
		// The cell comes from the adapter with a null convertView, so the grid need not be laid
		// out; the tap goes to the ware's picture.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.daojupic).performClick();
		store.findViewById(R.id.talk_queding).performClick();
	}

	@Test
	public void goodsArePaidAndOwnedAndStayInTheShop() {
		int wares = GirlInfo.shopdaojuList.size();
		buyFirst(); // 桂花糕, 30
		buyFirst();

		assertEquals("恭喜您，桂花糕购买成功!", ShadowToast.getTextOfLatestToast());
		// Two buys at the halved price of 15 take the starting 500 down to 470.
		assertEquals(470f, GirlInfo.attrMap.get("金钱").value, 0f);
		// The same ware bought twice is listed twice, by its index 0.
		assertEquals(Arrays.asList(0, 0), GirlInfo.mydaojuList);
		assertEquals(wares, GirlInfo.shopdaojuList.size());
		assertEquals("470", ((TextView) store.findViewById(R.id.qihuojucoinnum)).getText().toString());
		store.findViewById(R.id.qihuojubackbt).performClick();
		assertTrue(store.isFinishing());
	}

	@Test
	public void tooPoorBuysNothing() {
		// 10 is below even the halved price of 15.
		GirlInfo.attrMap.get("金钱").value = 10;
		buyFirst();
		assertEquals("对不起，您的金额不够！", ShadowToast.getTextOfLatestToast());
		assertEquals(10f, GirlInfo.attrMap.get("金钱").value, 0f);
		assertTrue(GirlInfo.mydaojuList.isEmpty());
	}

	@Test
	public void volumeKeysAreLeftToTheSystem() {
		// onKeyDown returning false leaves volume keys to the system.
		assertFalse(store.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
