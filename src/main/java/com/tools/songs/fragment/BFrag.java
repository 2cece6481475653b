package com.tools.songs.fragment;

public class BFrag extends SongsPageFragment {
	public BFrag() {
		super("精选");
	}
}
