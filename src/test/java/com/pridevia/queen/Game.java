package com.pridevia.queen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.util.AsyncBgMusicManager;
import com.pridevia.queen.util.Common;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Test set-up: what the menu and the new-game screens leave behind, on a host that has sound.
 */
public class Game {

	/**
	 * MediaPlayer.create gives a player only for media the shadow knows, as a device would. The
	 * tracks last an hour: a short looping one posts more player messages each round.
	 */
	public static void sound() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** The menu's set-up, then a new game in slot 1 for 小玉 and her father 王大. */
	public static void start() {
		sound();
		Context context = RuntimeEnvironment.getApplication();
		GameInfo.getInstance().init(context);
		GameInfo.sharedPreferences = context.getSharedPreferences("gameInfo", Context.MODE_PRIVATE);
		GameInfo.width = 480;
		GameInfo.parseImgByXml(context);
		GameInfo.getNumberImg(context);
		Common.initSound(context);
		GirlInfo.name = "小玉";
		GirlInfo.fatherName = "王大";
		GirlInfo.birMonth = 3;
		GirlInfo.birDay = 8;
		GirlInfo.fatherBirMonth = 10;
		GirlInfo.fatherBirDay = 20;
		GameInfo.record_index = 1;
		GameInfo.new_b = true;
		GameInfo.getInstance().initGame(context);
		GameInfo.getInstance().roleMap.put("girl", new RoleInfo(GirlInfo.name, R.drawable.icon0002));
		GameInfo.getInstance().roleMap.put("father", new RoleInfo(GirlInfo.fatherName, R.drawable.icon0048));
	}

	/** Waits for the music tasks already handed to AsyncBgMusicManager, then runs what they posted. */
	public static void music() {
		try {
			Field pool = AsyncBgMusicManager.class.getDeclaredField("mThreadPool");
			pool.setAccessible(true);
			((ThreadPoolExecutor) pool.get(AsyncBgMusicManager.getInstance())).submit(() -> { }).get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Holds back a player built off the main thread, as a slow device may, until the latch is counted down. */
	public static CountDownLatch busyMusic() {
		CountDownLatch busy = new CountDownLatch(1);
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> {
			if (Looper.myLooper() != Looper.getMainLooper()) {
				try {
					busy.await();
				} catch (InterruptedException e) {
				}
			}
			return new ShadowMediaPlayer.MediaInfo(3600000, 0);
		});
		return busy;
	}
}
