package com.tools.songs.fragment;

public class KFrag extends SongsPageFragment {
	public KFrag() {
		super("日韩");
	}
}
