/*
 * Checks LocalLaunchHomeService under Robolectric: a message 0 to its handler posts a notification
 * with the app's custom layout, and the notification's intent, fed back to onStartCommand, opens
 * BaseActivity. Also checks that CalendarMyUtil.getThursDayFWeek gives a Thursday at the given
 * hour, and that week 1 lies exactly one week after week 0 and in the future.
 */
package com.pelrera.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.View;

import com.pelrera.util.CalendarMyUtil;
import com.tools.songs.*;
import com.tools.songs.activity.BaseActivity;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LocalLaunchHomeServiceTest {

	@Test
	public void theTimerPostsTheAppsNotificationAndATapOpensMain() {
		LocalLaunchHomeService service = Robolectric.setupService(LocalLaunchHomeService.class);
		service.handler.sendEmptyMessage(0);
		// Runs the main looper so that work the handler posts finishes before the notification is
		// read.
		TestSupport.idle();
		Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals(R.layout.xg_pl_download_notice, notification.contentView.getLayoutId());
		View view = notification.contentView.apply(service, null);
		assertEquals("歌曲铃声", TestSupport.text(view.findViewById(R.id.fltv_custom_title)));
		assertTrue(Arrays.asList(service.getResources().getStringArray(R.array.localpush_key))
				.contains(TestSupport.text(view.findViewById(R.id.fllvw_custom_description))));

		// The saved intent is the one the PendingIntent would deliver; 0 is the flags and 2 the
		// start id.
		service.onStartCommand(shadowOf(notification.contentIntent).getSavedIntent(), 0, 2);
		assertEquals(BaseActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theFirstTimeIsThisWeeksThursdayAtTheHourOrNextWeeksWhichIsAhead() {
		long now = System.currentTimeMillis();
		Calendar thursday = Calendar.getInstance();
		thursday.setTimeInMillis(CalendarMyUtil.getThursDayFWeek(0, 4));
		assertEquals(Calendar.THURSDAY, thursday.get(Calendar.DAY_OF_WEEK));
		assertEquals(4, thursday.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, thursday.get(Calendar.MINUTE) + thursday.get(Calendar.SECOND));
		// Week 0's Thursday may lie before or after now, but always within seven days of it.
		assertTrue(Math.abs(thursday.getTimeInMillis() - now) < 7 * CalendarMyUtil.oneDayPreied);
		thursday.add(Calendar.WEEK_OF_YEAR, 1);
		assertEquals(thursday.getTimeInMillis(), CalendarMyUtil.getThursDayFWeek(1, 4));
		assertTrue(thursday.getTimeInMillis() > now);
	}
}
