/*
 * Posts a custom-layout notification carrying a random keyword from the localpush_key string array
 * on two repeating timers, and reopens BaseActivity when that notification is tapped. onCreate
 * loads the keywords into the static list, then arms both timers. Each timer thread only sends an
 * empty message to the handler, which builds the notification with the app's own name and icon.
 * Tapping the notification starts this same service with the "notification" and "alarm" extras,
 * and onStartCommand turns those into an activity launch. onDestroy cancels both timers, so alarm1
 * and alarm2 must have run first.
 */
package com.pelrera.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.pelrera.util.AppUtilPush;
import com.pelrera.util.CalendarMyUtil;
import com.pelrera.util.UtilRongCar;
import com.tools.songs.R;
import com.tools.songs.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocalLaunchHomeService extends Service {

	/**
	 * Each timer is replaced by alarm1 or alarm2 and canceled in onDestroy.
	 */
	private Timer timer,timer2;
	String[] keys;
    /**
     * Highest valid index into listkeyWords, set by loadKeywords and read by getRandom; it is
     * static, so every instance shares it.
     */
    static int max = 0;

	/**
	 * The Handler is built along with the service object, so its messages run on the looper of the
	 * thread that created the service; the timer threads only post here.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			try {
				// Any exception here, for example from an empty keyword list, is caught below, and
				// no notification is posted for that tick.
				String keyword = listkeyWords.get(getRandom());
				String appName = AppUtilPush.getAppNameFromPackageName(
						LocalLaunchHomeService.this, getPackageName());
				Drawable icon = AppUtilPush.getIconDrable(
     					 LocalLaunchHomeService.this, getPackageName());
				Bitmap mIcon = AppUtilPush.drawableToBitmap(icon);
				showNotification(LocalLaunchHomeService.this, mIcon,
						appName, keyword);
			} catch (Exception e) {

			}
		}
		
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		loadKeywords();
		alarm1();
		alarm2();
	}

	/**
	 * Cancels any earlier timer, waits until the time returned by
	 * CalendarMyUtil.getThursDayFWeek(0, 4), then fires every CalendarMyUtil.oneDayPreied
	 * milliseconds.
	 */
	private void alarm1() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		long setTime = System.currentTimeMillis();

		long endTime = CalendarMyUtil.getThursDayFWeek(0, 4) - setTime;
		// If that time has already passed, the delay is negative, which Timer.schedule rejects, so
		// the call with first argument 1 is used instead.
		if (endTime < 0) {
			endTime = CalendarMyUtil.getThursDayFWeek(1, 4) - setTime;
		}
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
			     handler.sendEmptyMessage(0);
				
			}
		}, endTime, CalendarMyUtil.oneDayPreied);
	}

	/**
	 * Works like alarm1, but passes 2 as the second argument and runs on its own Timer, giving a
	 * second firing time.
	 */
	private void alarm2() {

		if (timer2 != null) {
			timer2.cancel();
			timer2 = null;
		}

		timer2 = new Timer();
		long setTime = System.currentTimeMillis();

		long endTime = CalendarMyUtil.getThursDayFWeek(0, 2) - setTime;
		if (endTime < 0) {
			endTime = CalendarMyUtil.getThursDayFWeek(1, 2) - setTime;
		}
		timer2.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, endTime, CalendarMyUtil.oneDayPreied);

	}

	/**
	 * Static keyword list shared by every instance; it is filled by loadKeywords and read by the
	 * handler.
	 */
	static List<String> listkeyWords = new ArrayList<String>();

	private void loadKeywords() {
		// Clearing first keeps a second onCreate from duplicating entries. max becomes size minus
		// 1, e.g. 5 keywords give 4, and an empty array gives -1.
		listkeyWords.clear();
		keys = getResources().getStringArray(R.array.localpush_key);
		for (int i = 0; i <= keys.length - 1; i++) {
			listkeyWords.add(keys[i]);
		}
		max = listkeyWords.size() - 1;
	}

	public static int getRandom() {
		// Rounds a uniform value in [0, max) to an index from 0 to max inclusive. With max 4, 0
		// comes from [0, 0.5) and 4 from [3.5, 4), so both ends are picked half as often as the
		// middle indices.
		return (int) Math.round(Math.random() * max);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			boolean notification = intent.getBooleanExtra("notification", false);
			// Only the notification's own intent carries both extras; any other start falls
			// through to the default return.
			if (notification) {
				String situation = intent.getStringExtra("alarm");
				if ("alarm".equals(situation)) {
					Intent homePage = new Intent(LocalLaunchHomeService.this, BaseActivity.class);
					homePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(homePage);
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
		timer2.cancel();
	}

	private static void showNotification(Context context, Bitmap icon,
			String title, String description) {
		// Nothing is posted when title or description is empty.
		if ("".equals(title) || "".equals(description)) {
		} else {
			// 跳转到主页的service
			Intent mainIntent = new Intent(context, LocalLaunchHomeService.class);
			mainIntent.putExtra("alarm", "alarm");
			mainIntent.putExtra("notification", true);
			// A unique data URI per call makes this intent differ from earlier ones under
			// Intent.filterEquals, so getService with request code 0 creates a new PendingIntent
			// instead of updating an old one.
			mainIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
			
			PendingIntent mainPendingIntent = PendingIntent.getService(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The layout and view ids are looked up by name through UtilRongCar.getR rather than
			// through R constants.
			RemoteViews view_custom = new RemoteViews(context.getPackageName(),
					UtilRongCar.getR(context, ".R$layout", "xg_pl_download_notice"));
			view_custom.setImageViewBitmap(UtilRongCar.getR(context, ".R$id", "flcustom_icon"), icon);
			view_custom.setTextViewText(UtilRongCar.getR(context, ".R$id", "fltv_custom_title"),
					title);
			view_custom.setTextViewText(UtilRongCar.getR(context, ".R$id", "fllvw_custom_description"), description);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
					.setLargeIcon(icon)
					// 设置通知图标
					.setSmallIcon(android.R.drawable.stat_sys_download)
					.setTicker(title)
					.setAutoCancel(true)
					// 设置点击跳转
					.setContentIntent(mainPendingIntent)
					// 设置自定义通知样式
					.setContent(view_custom);
			mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
			// 设置通知ID
			int id = context.getApplicationContext().getPackageName().hashCode();
			// 展示通知
			notificationManager.notify(id, mBuilder.build());
		}
	}

}
