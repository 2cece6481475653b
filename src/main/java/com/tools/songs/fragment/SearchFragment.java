package com.tools.songs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tools.songs.R;
import com.tools.songs.bean.Song;

import java.util.List;

/** The 分类 tab: lists the songs whose name holds the typed word. */
public class SearchFragment extends SongsPageFragment {
	private EditText edit;
	private String word;

	public SearchFragment() {
		super(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_search, container, false);
		edit = root.findViewById(R.id.edit_search);
		root.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
		bindList(root.findViewById(R.id.listview_search));
		return root;
	}

	@Override
	protected List<Song> load(int page) {
		return getSongsList.getSearchJsonData(word, page, 15);
	}

	/** Searches the typed word from its first page; with no word, nothing. */
	@Override
	public void onRefresh() {
		word = edit.getText().toString().trim();
		if (word.isEmpty()) {
			listview.stopRefresh();
		} else {
			super.onRefresh();
		}
	}
}
