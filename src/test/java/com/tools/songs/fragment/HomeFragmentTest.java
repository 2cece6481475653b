/*
 * Robolectric tests of the buttons on the radiobtn_base_me page of a main screen opened by
 * startMain, and of the search page under radiobtn_base_fenlei. clickInDialog answers the dialogs
 * these buttons raise. nextListIndex checks which SongsListActivity list a button opens.
 */
package com.tools.songs.fragment;

import static com.tools.songs.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.media.*;
import android.provider.Settings;
import android.widget.EditText;

import com.tools.songs.R;
import com.tools.songs.activity.*;
import com.tools.songs.bean.Song;
import com.tools.songs.view.XListView;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	private BaseActivity main;

	@Before
	public void setUp() throws Exception {
		main = startMain();
	}

	/**
	 * Taps a view in the latest dialog and checks that the dialog closed. It then returns the
	 * dialog's txt_msg text, which can still be read from the decor view after dismissal.
	 */
	private String clickInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		idle();
		assertFalse(dialog.isShowing());
		return text(dialog.getWindow().getDecorView().findViewById(R.id.txt_msg));
	}

	/**
	 * -1 marks a start that carried no index extra.
	 */
	private int nextListIndex() {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SongsListActivity.class.getName(), next.getComponent().getClassName());
		return next.getIntExtra("index", -1);
	}

	@Test
	public void soundButtonsShowTheCurrentSoundChangeOpensTheNewestAndTheOldPlayerIsReleased() {
		click(main, R.id.radiobtn_base_me);
		Dialog before = ShadowDialog.getLatestDialog();
		// btn_home_naozhong opens no new dialog, so the latest dialog stays the same object.
		click(main, R.id.btn_home_naozhong);
		assertSame(before, ShadowDialog.getLatestDialog());
		// The ringtone dialog shows the last path segment of the RINGTONE setting, here tone1.wav,
		// and its positive button opens list 0.
		Settings.System.putString(main.getContentResolver(), Settings.System.RINGTONE, "http://127.0.0.1:18090/audio/tone1.wav");
		click(main, R.id.btn_home_lingsheng);
		assertEquals("tone1.wav", clickInDialog(R.id.btn_pos));
		assertEquals(0, nextListIndex());
		// The MediaPlayer in main's home field is read by reflection. Tapping the ringtone button
		// again must release it, which Robolectric records as state END.
		MediaPlayer first = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "home"), "player");
		click(main, R.id.btn_home_lingsheng);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void modeFavouritesClearCacheAndAboutUs() throws Exception {
		click(main, R.id.radiobtn_base_me);
		// The mode label starts with two spaces. One tap switches it, stores speaker = true in
		// phone_schema, and sets the audio mode to MODE_IN_COMMUNICATION with the speakerphone
		// off.
		assertEquals("  响铃模式", text(main.findViewById(R.id.btn_home_moshi)));
		click(main, R.id.btn_home_moshi);
		assertEquals("  听筒模式", text(main.findViewById(R.id.btn_home_moshi)));
		assertTrue(main.getSharedPreferences("phone_schema", Context.MODE_PRIVATE).getBoolean("speaker", false));
		AudioManager audio = main.getSystemService(AudioManager.class);
		waitFor(() -> audio.getMode() == AudioManager.MODE_IN_COMMUNICATION && !audio.isSpeakerphoneOn());

		click(main, R.id.btn_home_shoucang);
		assertEquals(1, nextListIndex());

		File cached = new File(main.getCacheDir(), "cached");
		assertTrue(cached.createNewFile());
		click(main, R.id.btn_home_clearcache);
		assertEquals("是否确认要清理？", clickInDialog(R.id.btn_pos));
		assertFalse(cached.exists());
		assertEquals("清理成功", ShadowToast.getTextOfLatestToast());

		click(main, R.id.btn_home_aboutus);
		assertEquals("示例工作室", clickInDialog(R.id.btn_pos));
	}

	@Test
	public void searchListsTheSongsNamedByEachWordAndATapPlays() throws Exception {
		click(main, R.id.radiobtn_base_fenlei);
		XListView list = main.findViewById(R.id.listview_search);
		for (String[] words : new String[][] { { "雨", "夏天的雨" }, { "风", "海风" } }) {
			((EditText) main.findViewById(R.id.edit_search)).setText(words[0]);
			click(main, R.id.btn_search);
			// Each word lists 3 songs. Checking the first name as well as the count keeps the wait
			// from passing on the previous word's 3 results.
			waitFor(() -> list.getCount() == 3 + 2 && words[1].equals(((Song) list.getItemAtPosition(1)).getSong_name()));
		}
		// After the loop the list holds the results for 风, so position 1 plays 海风.
		list.performItemClick(null, 1, 1);
		idle();
		assertEquals("海风", text(main.findViewById(R.id.music_name)));
	}
}
