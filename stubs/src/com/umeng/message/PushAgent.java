/*
 * Stand-in for Umeng's push service (com.umeng.message, not served by any registry here): no
 * network. It keeps the app's push handler, and deliver() stands for the service handing it a push.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	/** Takes a push that names a page of the app and an id. */
	public interface PushHandler {
		void onPush(String page, String id);
	}

	private static final PushAgent INSTANCE = new PushAgent();
	private PushHandler handler;

	public static PushAgent getInstance(Context context) {
		return INSTANCE;
	}

	public void onAppStart() {
	}

	public void setPushHandler(PushHandler handler) {
		this.handler = handler;
	}

	public void deliver(String page, String id) {
		if (handler != null) {
			handler.onPush(page, id);
		}
	}
}
