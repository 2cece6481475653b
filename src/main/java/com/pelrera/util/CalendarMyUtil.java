package com.pelrera.util;

import java.util.Calendar;

/** Times for LocalLaunchHomeService's daily timers. */
public class CalendarMyUtil {
	/** The timers' repeat: one day in ms. */
	public static final long oneDayPreied = 24L * 60 * 60 * 1000;

	/**
	 * Thursday at hour:00 of the current week (weeks 0) or of a later one (weeks 1: the next), in
	 * ms. When this week's has passed, next week's has not.
	 */
	public static long getThursDayFWeek(int weeks, int hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.WEEK_OF_YEAR, weeks);
		return calendar.getTimeInMillis();
	}
}
