package com.tools.songs.view;

import android.content.Context;
import android.media.RingtoneManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.tools.songs.bean.Song;
import com.tools.songs.utils.ToastShow;

import org.kymjs.kjframe.KJDB;

/**
 * The current song's menu: add to the favourites, or make it the phone's ringtone, alarm or
 * notification sound.
 */
public class SongsMenu {
	private static final int FAVOURITE = 0;
	private final Context context;
	private final Song song;

	public SongsMenu(Context context, Song song) {
		this.context = context;
		this.song = song;
	}

	public void show(View anchor) {
		PopupMenu popup = new PopupMenu(context, anchor);
		Menu menu = popup.getMenu();
		menu.add(0, FAVOURITE, 0, "收藏");
		menu.add(0, RingtoneManager.TYPE_RINGTONE, 0, "设为来电铃声");
		menu.add(0, RingtoneManager.TYPE_ALARM, 0, "设为闹钟铃声");
		menu.add(0, RingtoneManager.TYPE_NOTIFICATION, 0, "设为短信铃声");
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (song == null) {
					ToastShow.shortMessage(context, "无当前播放歌曲");
				} else if (item.getItemId() == FAVOURITE) {
					addFavourite();
				} else {
					setSound(item.getItemId());
				}
				return true;
			}
		});
		popup.show();
	}

	/** Saves the song into KJDB "Song", unless a song of that name is there. */
	private void addFavourite() {
		KJDB db = KJDB.create(context, "Song");
		for (Song saved : db.findAll(Song.class)) {
			if (saved.getSong_name().equals(song.getSong_name())) {
				ToastShow.shortMessage(context, "已收藏");
				return;
			}
		}
		db.save(song);
		ToastShow.shortMessage(context, "收藏成功");
	}

	/**
	 * Writes the song's uri under the setting that RingtoneManager.getActualDefaultRingtoneUri
	 * reads for type.
	 */
	private void setSound(int type) {
		String setting = type == RingtoneManager.TYPE_RINGTONE ? Settings.System.RINGTONE
				: type == RingtoneManager.TYPE_ALARM ? Settings.System.ALARM_ALERT
						: Settings.System.NOTIFICATION_SOUND;
		Settings.System.putString(context.getContentResolver(), setting, song.getSong_url());
		ToastShow.shortMessage(context, "设置成功");
	}
}
