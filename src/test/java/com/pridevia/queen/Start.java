package com.pridevia.queen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.pridevia.queen.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Starts the game under Robolectric and prints the menu; not a test (README: Start the game).
 * It does the host's part: media info for MediaPlayer, the ends of the splash's fades, the wait
 * for the music task that opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Ends the splash's three fades in turn, as the device does after 2 s each. */
	static void fades(Logo logo) throws Exception {
		Field f = Logo.class.getDeclaredField("showAnimListener");
		f.setAccessible(true);
		Animation.AnimationListener listener = (Animation.AnimationListener) f.get(logo);
		for (String name : new String[] { "fadeIn", "fadeOut", "fadeInAgain" }) {
			Field a = Logo.class.getDeclaredField(name);
			a.setAccessible(true);
			listener.onAnimationEnd((Animation) a.get(logo));
		}
	}

	@Test
	public void start() throws Exception {
		Game.sound();
		Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
		fades(logo);
		Game.music();
		Intent next = shadowOf(logo).getNextStartedActivity();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
		Game.music();
		System.out.println("Logo -> " + menu.getClass().getSimpleName() + " shows:");
		print(menu.findViewById(android.R.id.content), "  ");
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID && v.getId() != android.R.id.content) {
			line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
		}
		if (v instanceof TextView) {
			line.append(" \"").append(((TextView) v).getText()).append('"');
		}
		if (v.getContentDescription() != null) {
			line.append(" [").append(v.getContentDescription()).append(']');
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
