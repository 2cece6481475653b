package com.pelrera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelrera.service.LocalLaunchHomeService;
import com.umeng.message.PushAgent;

public class JumpEventUtil {

	/** Routes each push, a page name and an id, to the EventUtil method of that page. */
	public static void intiUmengApp(final Context context) {
		PushAgent.getInstance(context).setPushHandler(new PushAgent.PushHandler() {
			@Override
			public void onPush(String page, String id) {
				if ("home".equals(page)) {
					EventUtil.toHomepage(context, id);
				} else if ("newest".equals(page)) {
					EventUtil.toNewest(context, id);
				} else if ("rank".equals(page)) {
					EventUtil.toRankpage(context, id);
				} else if ("boutique".equals(page)) {
					EventUtil.toBoutique(context, id);
				} else if ("popular".equals(page)) {
					EventUtil.toPopular(context, id);
				}
			}
		});
	}

	/** Starts the local notification service; starting it while it runs changes nothing. */
	public static void initSetviceAct(Activity activity) {
		activity.startService(new Intent(activity, LocalLaunchHomeService.class));
	}
}
