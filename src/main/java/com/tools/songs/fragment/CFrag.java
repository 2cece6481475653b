package com.tools.songs.fragment;

public class CFrag extends SongsPageFragment {
	public CFrag() {
		super("排行");
	}
}
