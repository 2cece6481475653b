package com.tools.songs.fragment;

public class IFrag extends SongsPageFragment {
	public IFrag() {
		super("DJ舞曲");
	}
}
