package com.youjiasj.analytic;

import android.content.Context;

/**
 * Stand-in for the closed analytics SDK the game reported to. Analytics are not rebuilt here:
 * this holds only the member the game calls, and it sends nothing.
 */
public class YJAgent {

	public static void onResume(Context context) {
	}
}
