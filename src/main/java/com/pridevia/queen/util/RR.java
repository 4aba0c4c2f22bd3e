package com.pridevia.queen.util;

import com.pridevia.queen.MyApplication;

/**
 * Looks up resource ids by name.
 */
public class RR {

	/**
	 * The R.drawable id of name, or 0 when there is none.
	 */
	public static int drawable(String name) {
		return MyApplication.getContext().getResources().getIdentifier(name, "drawable",
				MyApplication.getContext().getPackageName());
	}
}
