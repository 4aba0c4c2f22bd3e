/*
 * Runs submitted Runnable tasks on a small thread pool behind a lazily created singleton.
 */
package com.pridevia.queen.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncBgMusicManager {

	private static AsyncBgMusicManager instance;
	/**
	 * One core thread grows to five only once three tasks are queued; with all five busy and the
	 * queue full, the oldest queued task is dropped to admit the new one.
	 */
	ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 5, 0L,
			TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(3),
			new ThreadPoolExecutor.DiscardOldestPolicy());

	public static AsyncBgMusicManager getInstance() {
		if (instance == null) {
			instance = new AsyncBgMusicManager();
		}
		return instance;
	}

	public void submit(Runnable r) {
		mThreadPool.execute(r);
	}

	// 最大连接数
	public static final int MAX_CONNECTIONS = 10;

}
