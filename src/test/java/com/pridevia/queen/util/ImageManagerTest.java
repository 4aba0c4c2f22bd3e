/*
 * Robolectric checks on ImageManager: scaled decoding of a background, and cached icons that must
 * stay drawable after many fetches.
 */
package com.pridevia.queen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pridevia.queen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

	@Test
	public void aTallImageIsDecodedAtAboutTheAskedHeight() {
		// change4 is 130 pixels high.
		assertEquals(65, new ImageManager().loadBGImage(RuntimeEnvironment.getApplication(), R.drawable.change4, 65).getHeight());
	}

	@Test
	public void imagesShownAgainAndAgainStayDrawable() {
		ImageManager images = new ImageManager();
		// Fetches 30 icons twice each, by name through RR.drawable. The first icon, the oldest in
		// the cache, must still not come back recycled.
		for (int i = 1; i <= 30; i++) {
			images.getBitmap(RR.drawable(String.format("icon%04d", i)));
			images.getBitmap(RR.drawable(String.format("icon%04d", i)));
		}
		assertFalse(images.getBitmap(R.drawable.icon0001).isRecycled());
	}
}
