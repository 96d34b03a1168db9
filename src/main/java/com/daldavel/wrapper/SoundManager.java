package com.daldavel.wrapper;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The game's sound pool; StopAll pauses every stream in it and, when asked, releases it.
 */
public class SoundManager {

	private static SoundManager soundManager = new SoundManager();

	public static SoundManager getInstance() {
		return soundManager;
	}

	private Activity activity;
	private SoundPool soundPool;

	public void setActivity(Activity activity) {
		this.activity = activity;
		// The pool is made only once. Later activities reuse it until StopAll(true) releases it.
		if (soundPool == null)
			soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	}

	public void StopAll(boolean release) {
		if (soundPool == null)
			return;
		// autoPause pauses every active stream in the pool.
		soundPool.autoPause();
		if (release) {
			soundPool.release();
			// Set to null after release, so the next setActivity builds a new pool and another
			// StopAll returns early.
			soundPool = null;
		}
	}
}
