package com.tools.songs.fragment;

public class FFrag extends SongsPageFragment {
	public FFrag() {
		super("动漫游戏");
	}
}
