/*
 * Adapts a list of Song to rows of R.layout.item_song, showing each name and its length in seconds
 * as mm:ss, and tints the row at selectedPosition.
 */
package com.tools.songs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tools.songs.R;
import com.tools.songs.bean.Song;

import java.util.List;

/** A row per song with its name and its length as mm:ss; the selected row is marked. */
public class SongsListAdapter extends BaseAdapter {
	private final Context context;
	private final List<Song> list;
	/**
	 * -1 marks no row; callers set a position and then notify the adapter so the rows redraw.
	 */
	private int selectedPosition = -1;

	public SongsListAdapter(Context context, List<Song> list) {
		this.context = context;
		this.list = list;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
		}
		Song song = list.get(position);
		// song_length must be whole seconds as text, or parseInt throws; "183" gives 183 / 60 = 3
		// and 183 % 60 = 3, shown as 03:03.
		int seconds = Integer.parseInt(song.getSong_length());
		((TextView) convertView.findViewById(R.id.item_song_name)).setText(song.getSong_name());
		((TextView) convertView.findViewById(R.id.item_song_length))
				.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
		// Reused rows must have their colour set every time, or a recycled row that was selected
		// would stay tinted.
		convertView.setBackgroundColor(position == selectedPosition ? 0xFFFFE0B2 : 0x00000000);
		return convertView;
	}
}
