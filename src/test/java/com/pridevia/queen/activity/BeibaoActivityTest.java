/*
 * Walks BeibaoActivity's tab host through its four tags. For each one it checks the activity
 * behind the tag, clicks the matching radio button and checks the current tab, then leaves through
 * back.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pridevia.queen.R;
import com.pridevia.queen.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeibaoActivityTest {

	@Test
	public void theRadioButtonsSwitchTheFourTabsAndBackLeaves() {
		// Cleared first so the final assertion proves the back click set it.
		Common.isbeibaobackbted = false;
		BeibaoActivity beibao = Robolectric.buildActivity(BeibaoActivity.class).setup().get();
		String[] tags = {"fuzhuan", "zhuanbei", "daoju", "toushi"};
		Class<?>[] tabs = {FuzhuanActivity.class, ZhuanbeiActivity.class, DaojuActivity.class, ToushiActivity.class};
		int[] radios = {R.id.fuzhuan, R.id.zhuanbei, R.id.daoju, R.id.toushi};
		assertEquals(0, beibao.mth.getCurrentTab());
		// Counting down from 3 starts on a tab other than the initial 0, so every click, the last
		// included, moves the host.
		for (int i = 3; i >= 0; i--) {
			assertEquals(tabs[i].getName(), shadowOf(shadowOf(beibao.mth).getSpecByTag(tags[i]))
					.getContentAsIntent().getComponent().getClassName());
			beibao.findViewById(radios[i]).performClick();
			assertEquals(i, beibao.mth.getCurrentTab());
		}
		beibao.findViewById(R.id.back).performClick();
		assertTrue(Common.isbeibaobackbted);
		assertTrue(beibao.isFinishing());
	}
}
