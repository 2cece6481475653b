/*
 * Stand-in for the ad service's hooks that the screens call: it shows no ads and sends nothing.
 */
package com.tools.songs.utils;

import android.app.Activity;
import android.content.Context;

public class IgaUtil {
	public static void intiIgaMainAct_Oncreat(Activity activity, Context context) {
	}

	public static void intiIgaMainAct_OnResume(Activity activity) {
	}

	public static void intiIgaMainAct_OnPause(Activity activity) {
	}
}
