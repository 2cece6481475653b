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
	private volatile boolean prepared;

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
		stop();
		player.setDataSource(url);
		player.prepare();
		prepared = true;
		duration = player.getDuration();
		player.start();
		isPlaying = true;
	}

	/** Resumes the prepared song; with none, nothing. Like pause, it never waits for start. */
	public void play() {
		if (prepared) {
			player.start();
			isPlaying = true;
		}
	}

	public void pause() {
		player.pause();
		isPlaying = false;
	}

	/** Stops the song and leaves the player idle; MediaPlayer allows reset in every state. */
	public synchronized void stop() {
		player.reset();
		prepared = false;
		isPlaying = false;
	}

	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}
}
