package com.tools.songs.fragment;

public class DFrag extends SongsPageFragment {
	public DFrag() {
		super("流行");
	}
}
