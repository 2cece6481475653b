/*
 * Shows one category's songs as a pull-to-refresh list: bindList wires an XListView to a
 * SongsListAdapter over listAll and starts the first load. onRefresh and onLoadMore set page, then
 * run TaskMain on a background thread behind a progress dialog. OnTaskDone then runs on the UI
 * thread and either replaces listAll for page 0 or appends to it. Subclasses give only the
 * category, or override load.
 */
package com.tools.songs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tools.songs.BaseApp;
import com.tools.songs.adapter.SongsListAdapter;
import com.tools.songs.bean.Song;
import com.tools.songs.interfaces.GetSongsList;
import com.tools.songs.utils.ThreadWithProgressDialog;
import com.tools.songs.utils.ThreadWithProgressDialogTask;
import com.tools.songs.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one category's songs from the songs server, 15 a page, with refresh and load more.
 * A tap sends the Song to BaseApp's handler, which plays it in the player bar.
 */
public abstract class SongsPageFragment extends Fragment implements XListView.IXListViewListener,
		ThreadWithProgressDialogTask {
	protected final GetSongsList getSongsList = new GetSongsList();
	protected XListView listview;
	private final String category;
	/**
	 * The rows the adapter shows. The adapter keeps this same list object, so it is only ever
	 * cleared and appended to.
	 */
	private final List<Song> listAll = new ArrayList<Song>();
	/**
	 * The last page fetched by TaskMain, handed over to OnTaskDone; it is null when load failed.
	 */
	private List<Song> list;
	private SongsListAdapter adapter;
	private int page;

	protected SongsPageFragment(String category) {
		this.category = category;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return bindList(new XListView(getActivity()));
	}

	/** Sets up listview and loads its first page. */
	protected View bindList(XListView listview) {
		this.listview = listview;
		listview.setXListViewListener(this);
		listview.setPullLoadEnable(true);
		adapter = new SongsListAdapter(getActivity(), listAll);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// XListView's header row takes position 0, so list item n sits at position n + 1.
				adapter.setSelectedPosition(position - 1);
				adapter.notifyDataSetInvalidated();
				// The message carries the tapped Song as obj, with what 0.
				BaseApp.app.getHandler().obtainMessage(0, listAll.get(position - 1)).sendToTarget();
			}
		});
		onRefresh();
		return listview;
	}

	/** Page page of this list's songs, or null on a failure. */
	protected List<Song> load(int page) {
		return getSongsList.getCategoryJsonData(category, page, 15);
	}

	@Override
	public void onRefresh() {
		page = 0;
		new ThreadWithProgressDialog().Run(getActivity(), this, "加载中...");
	}

	@Override
	public void onLoadMore() {
		page += 1;
		new ThreadWithProgressDialog().Run(getActivity(), this, "加载中...");
	}

	@Override
	public boolean TaskMain() {
		list = load(page);
		return true;
	}

	@Override
	public boolean OnTaskDone() {
		listview.stopRefresh();
		listview.stopLoadMore();
		// On a failed load the rows stay as they were, while the refresh and load-more indicators
		// are reset either way.
		if (list != null) {
			if (page == 0) {
				listAll.clear();
			}
			listAll.addAll(list);
			adapter.notifyDataSetChanged();
		}
		return false;
	}

	@Override
	public boolean OnTaskDismissed() {
		return false;
	}
}
