/*
 * Checks that Robolectric runs against the packaged app resources: a layout inflates with its
 * ImageView, the application object is MyApplication so RR and ImageManager have a context, and
 * ImageManager decodes a drawable.
 */
package com.pridevia.queen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pridevia.queen.util.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void theResourceTableAaptBuiltIsLoaded() {
		View logo = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.logo, null);
		assertTrue(logo.findViewById(R.id.logo) instanceof ImageView);
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNotNull(new ImageManager().getBitmap(R.drawable.yu0));
	}
}
