/*
 * Shows message as a short Toast; call it from a thread with a Looper.
 */
package com.tools.songs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {
	public static void shortMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
