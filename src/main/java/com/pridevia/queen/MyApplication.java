package com.pridevia.queen;

import android.app.Application;
import android.content.Context;

/**
 * The application class; it keeps the application context for ImageManager and RR.
 */
public class MyApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
