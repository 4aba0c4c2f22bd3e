/*
 * Visits HuichuntangActivity under Robolectric. An ill girl is cured for a fee and her pre-illness
 * clothes return; a healthy one talks to 安神医 and keeps her 500.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuichuntangActivityTest {

	@Test
	public void theDoctorCuresHerForAFee() {
		Game.start();
		GirlInfo.ill = true;
		GirlInfo.attrMap.get("疲劳").value = 220;
		// She wears clothes 9 while ill; 4 is what she wore before, and the cure is expected to
		// put 4 back.
		GirlInfo.clothesOnPuted = 9;
		Common.beforeillonputclothes = 4;
		HuichuntangActivity clinic = Robolectric.buildActivity(HuichuntangActivity.class).setup().get();
		View dialog = clinic.findViewById(R.id.dialog);
		dialog.performClick(); // the couplet
		clinic.findViewById(R.id.ziliaobt).performClick();
		// Four taps run the cure talk to its end, when talkLayout_hct is hidden.
		for (int i = 0; i < 4; i++) {
			dialog.performClick();
		}

		assertFalse(GirlInfo.ill);
		assertEquals(0f, GirlInfo.attrMap.get("疲劳").value, 0f);
		float fee = 500 - GirlInfo.attrMap.get("金钱").value;
		// The fee comes out of 500 and must fall in 100 to 199.
		assertTrue(fee >= 100 && fee <= 199);
		assertEquals(4, GirlInfo.clothesOnPuted);
		assertEquals(View.GONE, clinic.findViewById(R.id.talkLayout_hct).getVisibility());
	}

	@Test
	public void aHealthyGirlIsToldSheIsWellAndPaysNothing() {
		Game.start();
		HuichuntangActivity clinic = Robolectric.buildActivity(HuichuntangActivity.class).setup().get();
		clinic.findViewById(R.id.dialog).performClick();
		clinic.findViewById(R.id.ziliaobt).performClick();

		assertEquals("安神医", ((TextView) clinic.findViewById(R.id.npc_name)).getText().toString());
		assertEquals(500f, GirlInfo.attrMap.get("金钱").value, 0f);
	}
}
