package com.tools.songs.activity;

import static com.tools.songs.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.tools.songs.*;
import com.tools.songs.bean.Song;
import com.tools.songs.utils.SongsPlayer;
import com.tools.songs.view.XListView;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	private BaseActivity main;

	@Before
	public void setUp() throws Exception {
		main = startMain();
	}

	/**
	 * Returns the resource id that the play button's current drawable was created from, as
	 * Robolectric records it, so a test can tell the pause icon from the play icon.
	 */
	private int playIcon() {
		return shadowOf(((ImageButton) main.findViewById(R.id.imagebtn_music_player)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tabsKeepTheirPagesAndBackAsksBeforeClosing() {
		// Each radio button swaps the visible page: radiobtn_base_fenlei shows edit_search and
		// hides the sliding tabs, radiobtn_base_me shows btn_home_moshi, and radiobtn_base_tuijian
		// brings the tabs back.
		click(main, R.id.radiobtn_base_fenlei);
		assertTrue(main.findViewById(R.id.edit_search).isShown());
		assertFalse(main.findViewById(R.id.sliding_tabs).isShown());
		click(main, R.id.radiobtn_base_me);
		assertTrue(main.findViewById(R.id.btn_home_moshi).isShown());
		click(main, R.id.radiobtn_base_tuijian);
		assertTrue(main.findViewById(R.id.sliding_tabs).isShown());
		assertFalse(main.findViewById(R.id.edit_search).isShown());

		// Back does not close the screen at once; it raises a confirm dialog, and only that
		// dialog's neutral button finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定退出？", shadowOf(dialog).getMessage().toString());
		assertFalse(main.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void recommendedPagesListTheirCategoryAndATapPlays() throws Exception {
		ViewPager pager = main.findViewById(R.id.sliding_pager);
		// List counts include two rows beyond the songs, and position 1 holds the first song. So
		// 15 + 2 is a first page of 15 songs, loading more adds 2 for 17, and a pull reloads only
		// the first page, back to 15.
		assertEquals(11, pager.getAdapter().getCount());
		XListView newest = find(pager, XListView.class);
		waitFor(() -> newest.getCount() == 15 + 2);
		loadMore(newest);
		waitFor(() -> newest.getCount() == 17 + 2);
		pull(newest);
		waitFor(() -> newest.getCount() == 15 + 2);

		// The tab labels are children of the strip's first child. Tapping tab 2 moves the pager to
		// page 2 and moves the selected state off tab 0.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
		assertEquals("排行", ((TextView) tabs.getChildAt(2)).getText());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		// The ranked list is read from the fragment behind page 2 and holds 2 songs; tapping
		// position 1 plays its first song, whose name the player bar shows.
		XListView ranked = find(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView(), XListView.class);
		waitFor(() -> ranked.getCount() == 2 + 2);
		ranked.performItemClick(null, 1, 1);
		idle();
		assertEquals("热歌榜首", text(main.findViewById(R.id.music_name)));
	}

	@Test
	public void aPickedSongPlaysMovesTheSeekBarAndTogglesAndItsTimerEnds() throws Exception {
		// A second main screen is built here so that its controller can be kept and destroyed at
		// the end; tapping play with no song chosen only toasts.
		org.robolectric.android.controller.ActivityController<BaseActivity> opened = Robolectric.buildActivity(BaseActivity.class).setup();
		main = opened.get();
		click(main, R.id.imagebtn_music_player);
		assertEquals("无当前播放歌曲", ShadowToast.getTextOfLatestToast());

		SongsListActivity list = Robolectric
				.buildActivity(SongsListActivity.class, new Intent().putExtra("index", 0)).setup().get();
		XListView listview = list.findViewById(R.id.listview_songslist);
		waitFor(() -> listview.getCount() == 15 + 2);
		// A row tapped in SongsListActivity plays in the main screen's player bar: position 4 is
		// the fourth song, and while it plays the button shows the pause icon.
		listview.performItemClick(null, 4, 4);
		idle();
		assertEquals("星空下的约定与誓言", text(main.findViewById(R.id.music_name)));
		assertEquals(R.drawable.iconfont_pause, playIcon());
		waitFor(() -> SongsPlayer.isPlaying);

		// Advancing the main looper by 3 seconds lets the progress updates run. The seek bar's
		// progress then reaches at least 3000, which the play time shows as 00:03, so progress and
		// max (200000 for this song) count milliseconds.
		shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
		SeekBar seekbar = main.findViewById(R.id.seekbar_player);
		waitFor(() -> seekbar.getProgress() >= 3000 && seekbar.getMax() == 200000);
		assertEquals("00:03", text(main.findViewById(R.id.music_playtime)));
		// The same button pauses and resumes, flipping SongsPlayer.isPlaying and the icon each
		// time.
		click(main, R.id.imagebtn_music_player);
		assertFalse(SongsPlayer.isPlaying);
		assertEquals(R.drawable.iconfont_song_play, playIcon());
		click(main, R.id.imagebtn_music_player);
		assertTrue(SongsPlayer.isPlaying);

		// mTimer is read by reflection. Picking another song must cancel the old timer and set a
		// new one, and destroying the activity must cancel that one too.
		Timer first = ReflectionHelpers.getField(main, "mTimer");
		listview.performItemClick(null, 5, 5);
		idle();
		assertCancelled(first);
		Timer second = ReflectionHelpers.getField(main, "mTimer");
		opened.destroy();
		assertCancelled(second);
	}

	/**
	 * java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so a
	 * throwing schedule proves the cancel without waiting for any task to run.
	 */
	private static void assertCancelled(Timer timer) {
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { public void run() {} }, 0));
	}

	@Test
	public void aLongNameIsCutAndASongThatFailsToastsAndStaysStopped() throws Exception {
		String url = "http://127.0.0.1:18090/audio/none.wav";
		// Robolectric's MediaPlayer throws this IOException when the URL is set as its data
		// source, so playback of this song fails.
		ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("no such audio"));
		BaseApp.app.getHandler().obtainMessage(0, new Song("ABCDEFGHIJKL", "5", url)).sendToTarget();
		waitFor(() -> "播放失败".equals(ShadowToast.getTextOfLatestToast()));
		// A 12-letter name is cut to its first 10 letters plus "...", and after the failure toast
		// the player stays stopped.
		assertEquals("ABCDEFGHIJ...", text(main.findViewById(R.id.music_name)));
		assertFalse(SongsPlayer.isPlaying);
	}

	/**
	 * Opens the popup from the menu button and runs every item whose title equals title; a title
	 * that matches no item does nothing.
	 */
	private void pickFromMenu(String title) {
		click(main, R.id.imagebtn_menu);
		Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(title)) {
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
			}
		}
	}

	@Test
	public void theMenuKeepsAFavouriteOnceAndSetsTheRingtone() {
		// Favouriting with nothing playing only toasts. Once a song plays, favouriting it twice
		// still leaves one row in the Song database, and the ringtone menu item stores the song's
		// URL as the default ringtone.
		pickFromMenu("收藏");
		assertEquals("无当前播放歌曲", ShadowToast.getTextOfLatestToast());
		Song song = new Song("晨光", "183", "http://127.0.0.1:18090/audio/tone1.wav");
		BaseApp.app.getHandler().obtainMessage(0, song).sendToTarget();
		idle();
		pickFromMenu("收藏");
		pickFromMenu("收藏");
		assertEquals(1, KJDB.create(main, "Song").findAll(Song.class).size());
		pickFromMenu("设为来电铃声");
		assertEquals(Uri.parse(song.getSong_url()), RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void aRankPushOpensMainOnTheRankPage() throws Exception {
		// The push stub hands the push to the app's handler, which starts an activity from the
		// application with extra id = rank; opening main with that intent ends on page 2.
		PushAgent.getInstance(main).deliver("rank", "rank");
		Intent push = shadowOf(BaseApp.app).getNextStartedActivity();
		assertEquals("rank", push.getStringExtra("id"));
		BaseActivity opened = Robolectric.buildActivity(BaseActivity.class, push).setup().get();
		waitFor(() -> ((ViewPager) opened.findViewById(R.id.sliding_pager)).getCurrentItem() == 2);
	}
}
