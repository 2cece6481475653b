package com.tools.songs.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tools.songs.bean.Song;
import com.tools.songs.utils.SongsPlayer;
import com.tools.songs.utils.ToastShow;

public class PlayerHelper {
	private final Context context;
	private final Song song;

	public PlayerHelper(Context context, Song song) {
		this.context = context;
		this.song = song;
	}

	/** Plays the song off the UI thread; on a failure the player stays stopped and a toast says so. */
	public void start() {
		final Handler ui = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					SongsPlayer.getInstance().start(song.getSong_url());
				} catch (Exception e) {
					SongsPlayer.getInstance().stop();
					ui.post(new Runnable() {
						@Override
						public void run() {
							ToastShow.shortMessage(context, "播放失败");
						}
					});
				}
			}
		}).start();
	}
}
