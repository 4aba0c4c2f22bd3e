package com.unionsy.view;

import android.app.Activity;

/**
 * Stand-in for the closed ad SDK that showed banners on the menu, main and street screens. Ads
 * are not rebuilt here: this holds only the members the game calls, and it shows nothing.
 */
public class SsjjAdsUnionPicker {

	private static SsjjAdsUnionPicker instance;

	public static SsjjAdsUnionPicker getInstance(Activity activity) {
		if (instance == null) {
			instance = new SsjjAdsUnionPicker();
		}
		return instance;
	}

	public void showAdsView(Activity activity, int position) {
	}

	public void hiddenAdsView() {
	}
}
