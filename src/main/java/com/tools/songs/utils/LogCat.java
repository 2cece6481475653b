/*
 * Writes message to the debug log under the tag "songs".
 */
package com.tools.songs.utils;

import android.util.Log;

public class LogCat {
	public static void log(String message) {
		Log.d("songs", message);
	}
}
