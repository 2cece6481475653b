package com.tools.songs.utils;

import android.content.Context;
import android.media.AudioManager;

public class AppTools {

	/**
	 * Applies the mode that HomeFragment stores: "speaker" true is the earpiece (听筒模式), false
	 * or unset the loudspeaker (响铃模式). atStart tells StartActivity's call from HomeFragment's;
	 * both apply the stored mode.
	 */
	public static void setPhoneMode(Context context, boolean atStart) {
		boolean earpiece = context.getSharedPreferences("phone_schema", Context.MODE_PRIVATE)
				.getBoolean("speaker", false);
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setSpeakerphoneOn(!earpiece);
		audio.setMode(earpiece ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
	}
}
