package com.pridevia.queen.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short sound effects over SoundPool, loaded under the keys Common.ID_SOUND_*.
 */
public class SoundPlay {
	private SoundPool soundPool;
	private SparseIntArray soundIds;

	public void initSounds(Context context) {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
	}

	public void loadSfx(Context context, int rawId, int key) {
		soundIds.put(key, soundPool.load(context, rawId, 1));
	}

	/**
	 * loop as in SoundPool.play: 0 plays once.
	 */
	public void play(int key, int loop) {
		soundPool.play(soundIds.get(key), 1, 1, 1, loop, 1);
	}
}
