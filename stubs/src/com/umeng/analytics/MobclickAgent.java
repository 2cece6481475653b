/*
 * Stand-in for Umeng's analytics service (com.umeng.analytics, not served by any registry here):
 * the calls this app makes, recording nothing and sending nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void openActivityDurationTrack(boolean track) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
