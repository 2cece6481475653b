package com.tools.songs.utils;

import android.content.Context;

import com.tools.songs.R;

public class AppUtil {
	/** The songs server's address, ending in "/"; BaseApp sets it at start. */
	public static String linkString;

	public static String getlinkString(Context context) {
		return context.getString(R.string.songs_server);
	}
}
