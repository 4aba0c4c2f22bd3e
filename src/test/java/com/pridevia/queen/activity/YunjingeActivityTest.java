/*
 * Robolectric tests of the clothes shop. The buy helper opens a row and presses its buy button,
 * then hands back the confirm dialog for the test to press. The tests check the price cut from
 * fame, the payment and the move from shop stock to wardrobe. They also check the toasts shown
 * when money or age is too low, and that the volume keys are left to the system.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YunjingeActivityTest {
	/**
	 * Rebuilt by setUp before each test, after Game.start has reset the static game state it
	 * reads.
	 */
	private YunjingeActivity shop;

	@Before
	public void setUp() {
		Game.start();
		shop = Robolectric.buildActivity(YunjingeActivity.class).setup().get();
	}

	/** Opens row i (a tap on it), then its buy button; returns the confirm dialog. */
	private Dialog buy(int i) {
		ListView list = shop.findViewById(R.id.allclotheslist);
		// getView with a null convertView builds a fresh row each call, so each click needs its
		// own call.
		list.getAdapter().getView(i, null, list).findViewById(R.id.fuzhuanlistviewbg).performClick();
		list.getAdapter().getView(i, null, list).findViewById(R.id.clothes_buybt).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void buyingAnOutfitPaysAndPutsItInHerWardrobe() {
		GirlInfo.attrMap.get("声望").value = 1500;
		// Starting money is 500: fame 1500 halves the 300 price to 150, which leaves 350.
		Dialog dialog = buy(0); // 碎花襦裙 (clothes 4), 300 cut by fame 1500 to 150
		assertEquals("确定购买：碎花襦裙", ((TextView) dialog.findViewById(R.id.queding_daojutitle)).getText().toString());
		dialog.findViewById(R.id.daoju_queding).performClick();

		assertEquals("恭喜你购买成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(350f, GirlInfo.attrMap.get("金钱").value, 0f);
		assertTrue(GirlInfo.myClothesList.contains(4));
		assertFalse(GirlInfo.shopClothesList.contains(4));
		// The shop's coin label is refreshed to the new money right after the purchase.
		assertEquals("350", ((TextView) shop.findViewById(R.id.yunjingecoinnum)).getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tooPoorThenTooYoungBuyNothing() {
		// 100 is below the price of row 0, so the first confirm only shows the money toast.
		GirlInfo.attrMap.get("金钱").value = 100;
		Dialog dialog = buy(0);
		dialog.findViewById(R.id.daoju_queding).performClick();
		assertEquals("对不起你的金额不够，暂时无法购买该服装!", ShadowToast.getTextOfLatestToast());

		GirlInfo.attrMap.get("金钱").value = 5000;
		// With money raised to 5000, only age can block this purchase.
		dialog = buy(2); // 罗纱裙 (clothes 11) is for 14 and up; she is 12
		assertEquals(View.VISIBLE, shop.findViewById(R.id.yunjinlayout4).getVisibility());
		dialog.findViewById(R.id.daoju_queding).performClick();
		assertEquals("对不起你的年龄不够，暂时无法购买该服装!", ShadowToast.getTextOfLatestToast());

		// Neither refusal spends money or adds clothes; she keeps the five outfits a new game
		// starts with.
		assertEquals(5000f, GirlInfo.attrMap.get("金钱").value, 0f);
		assertEquals(5, GirlInfo.myClothesList.size());
		// A refused purchase leaves the confirm dialog open.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void volumeKeysAreLeftToTheSystem() {
		// onKeyDown returns false for volume up, so the event goes on to the system.
		assertFalse(shop.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
