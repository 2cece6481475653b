/*
 * Robolectric tests of the StartActivity splash. On setup it sets AppUtil.linkString to the local
 * server and starts LocalLaunchHomeService. Two seconds later it opens BaseActivity and finishes,
 * unless back has closed it first.
 */
package com.tools.songs.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.KeyEvent;

import com.pelrera.service.LocalLaunchHomeService;
import com.tools.songs.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void splashAppliesModeStartsServiceAndOpensMainAfterTwoSeconds() throws Exception {
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals("http://127.0.0.1:18090/", AppUtil.linkString);
		assertEquals(LocalLaunchHomeService.class.getName(),
				shadowOf(splash).getNextStartedService().getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// This is a real sleep of 2.3 seconds, which outlasts the two-second delay by 300 ms; by
		// then the speakerphone is also on.
		Thread.sleep(2300);
		assertEquals(BaseActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(splash.getSystemService(AudioManager.class).isSpeakerphoneOn());
	}

	@Test
	public void backOnSplashClosesItAndMainNeverOpens() throws Exception {
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		// Back finishes the splash at once, and the delayed start of main then never shows up.
		Thread.sleep(2300);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
