/*
 * Keeps the Application instance in a static field, fills AppUtil.linkString, initializes
 * JumpEventUtil, and holds a Handler that activities share. BaseActivity stores its handler here,
 * and SongsListActivity reads it.
 */
package com.tools.songs;

import android.app.Application;
import android.os.Handler;

import com.pelrera.util.JumpEventUtil;
import com.tools.songs.utils.AppUtil;

public class BaseApp extends Application {
	public static BaseApp app;
	private Handler handler = null;
	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		AppUtil.linkString = AppUtil.getlinkString(getApplicationContext());
		JumpEventUtil.intiUmengApp(getApplicationContext());
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public Handler getHandler() {
		return handler;
	}
}
