/*
 * Robolectric tests of the head-accessory screen, where earring cells in the grid come after every
 * hair cell. One test taps an earring on, confirms with OK, then reopens the screen and takes it
 * off. The other checks that a pick made before the screen is left and resumed is not what OK
 * saves. Game.start runs first each time, because GirlInfo holds the wardrobe and the worn items
 * in static fields that carry over between tests.
 */
package com.pridevia.queen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.pridevia.queen.Game;
import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ToushiActivityTest {

	@Test
	public void anEarringIsWornThenTakenOff() {
		Game.start();
		GirlInfo.myearsList.add(0);
		GirlInfo.myearsList.add(1);
		// Hair cells fill positions 0 to size−1, so with two earrings added, size+1 is the cell
		// for the earring with id 1.
		int ear = GirlInfo.myhairsList.size() + 1; // the second earring, after all the hairs

		ToushiActivity toushi = Robolectric.buildActivity(ToushiActivity.class).setup().get();
		View ears = toushi.findViewById(R.id.toushi_body1_ears);
		// Nothing is worn at the start, so the ear layer begins hidden.
		assertEquals(View.GONE, ears.getVisibility());
		((GridView) toushi.findViewById(R.id.toushigridview)).performItemClick(null, ear, ear);
		assertEquals(View.VISIBLE, ears.getVisibility());
		toushi.findViewById(R.id.toushi_okbt).performClick();
		// Wearing the earring with id 1 records 2 here, and taking it off later records 0.
		assertEquals(2, GirlInfo.earOnPuted);
		assertTrue(toushi.isFinishing());

		// A fresh screen starts from what was committed above, with earOnPuted still 2.
		toushi = Robolectric.buildActivity(ToushiActivity.class).setup().get();
		GridView grid = toushi.findViewById(R.id.toushigridview);
		grid.performItemClick(null, ear, ear);
		grid.performItemClick(null, ear, ear);
		// Two taps on the worn earring leave it off, and earOnPuted is 0 without OK being pressed.
		assertEquals(0, GirlInfo.earOnPuted);
		assertEquals(View.GONE, toushi.findViewById(R.id.toushi_body1_ears).getVisibility());
	}

	@Test
	public void okAfterLeavingAndComingBackWearsWhatIsShown() {
		Game.start();
		GirlInfo.myearsList.add(0);
		int ear = GirlInfo.myhairsList.size();
		ActivityController<ToushiActivity> toushi = Robolectric.buildActivity(ToushiActivity.class).setup();
		((GridView) toushi.get().findViewById(R.id.toushigridview)).performItemClick(null, ear, ear);
		// Runs the full leave-and-return cycle. After it the tapped earring is no longer shown,
		// and OK then saves that nothing is worn.
		toushi.pause().stop().restart().start().resume();
		assertEquals(View.GONE, toushi.get().findViewById(R.id.toushi_body1_ears).getVisibility());
		toushi.get().findViewById(R.id.toushi_okbt).performClick();
		assertEquals(0, GirlInfo.earOnPuted);
	}
}
