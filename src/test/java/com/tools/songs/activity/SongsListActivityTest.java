/*
 * Robolectric tests of SongsListActivity, where the extra index picks the list: 0 lists the newest
 * songs fetched through AppUtil.linkString, and 1 lists the favourites kept in KJDB. open() calls
 * startServer() and returns the activity's XListView, whose count includes two rows beyond the
 * songs.
 */
package com.tools.songs.activity;

import static com.tools.songs.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.tools.songs.R;
import com.tools.songs.bean.Song;
import com.tools.songs.utils.AppUtil;
import com.tools.songs.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SongsListActivityTest {
	private SongsListActivity list;

	private XListView open(int index) throws Exception {
		startServer();
		list = Robolectric.buildActivity(SongsListActivity.class, new Intent().putExtra("index", index)).setup().get();
		return list.findViewById(R.id.listview_songslist);
	}

	@Test
	public void newestSongsComeInPagesOf15AndBackCloses() throws Exception {
		XListView listview = open(0);
		waitFor(() -> listview.getCount() == 15 + 2);
		View first = listview.getAdapter().getView(1, null, listview);
		assertEquals("晨光", text(first.findViewById(R.id.item_song_name)));
		// Lengths show as minutes and seconds, so 03:03 is 183 seconds.
		assertEquals("03:03", text(first.findViewById(R.id.item_song_length)));
		loadMore(listview);
		waitFor(() -> listview.getCount() == 17 + 2);
		pull(listview);
		waitFor(() -> listview.getCount() == 15 + 2);
		list.findViewById(R.id.btn_activity_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aServerThatCannotBeReachedLeavesTheListAsItWas() throws Exception {
		XListView listview = open(0);
		waitFor(() -> listview.getCount() == 15 + 2);
		// Pointing linkString at port 1, where nothing is expected to answer, makes the refresh
		// fail. Once the latest dialog closes, the list still holds the 15 songs it had.
		AppUtil.linkString = "http://127.0.0.1:1/";
		pull(listview);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(15 + 2, listview.getCount());
	}

	@Test
	public void favouritesListTheSongsKeptInKJDB() throws Exception {
		// A song saved in the Song database before the list opens appears as the only row of list
		// index 1.
		KJDB.create(RuntimeEnvironment.getApplication(), "Song").save(new Song("海风", "95", "u"));
		XListView listview = open(1);
		waitFor(() -> listview.getCount() == 1 + 2 && "海风".equals(((Song) listview.getItemAtPosition(1)).getSong_name()));
	}
}
