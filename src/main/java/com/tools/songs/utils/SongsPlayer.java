package com.tools.songs.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The app's one MediaPlayer. isPlaying and duration (ms) follow the current song.
 */
public class SongsPlayer {
	public static boolean isPlaying;
	public static int duration;
	private static SongsPlayer instance;
	private final MediaPlayer player = new MediaPlayer();

	private SongsPlayer() {
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				isPlaying = false;
			}
		});
	}

	public static synchronized SongsPlayer getInstance() {
		if (instance == null) {
			instance = new SongsPlayer();
		}
		return instance;
	}

	/** Prepares url and plays it from the start; blocks while it prepares. */
	public synchronized void start(String url) throws IOException {
		player.reset();
		isPlaying = false;
		player.setDataSource(url);
		player.prepare();
		duration = player.getDuration();
		player.start();
		isPlaying = true;
	}

	public synchronized void play() {
		player.start();
		isPlaying = true;
	}

	public synchronized void pause() {
		player.pause();
		isPlaying = false;
	}

	public synchronized void stop() {
		player.stop();
		isPlaying = false;
	}

	public synchronized int getCurrentPosition() {
		return player.getCurrentPosition();
	}
}
