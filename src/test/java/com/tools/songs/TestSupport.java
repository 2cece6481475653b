package com.tools.songs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.tools.songs.activity.BaseActivity;

import java.io.*;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import songserver.SongsServer;

/** What the tests share: the songs server stand-in, a decoder for MediaPlayer, views, waiting. */
public class TestSupport {

	/** Starts the songs server at the app's address, once; every audio then lasts 200 s. */
	public static void startServer() throws IOException {
		try {
			SongsServer.start(18090, new File("stubs/src/songserver"));
		} catch (java.net.BindException alreadyRunning) {
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(200000, 0));
	}

	/** Starts the songs server and the main screen. */
	public static BaseActivity startMain() throws IOException {
		startServer();
		return Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The first view of type under root, depth first, or null. */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		T found = null;
		for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found = find(((ViewGroup) root).getChildAt(i), type);
		}
		return found;
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Pulls view down from its top, as a finger would. */
	public static void pull(View view) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
		}
	}

	/** Taps the footer row of list. */
	public static void loadMore(ListView list) {
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds, for 5 s at most. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(done.call());
	}
}
