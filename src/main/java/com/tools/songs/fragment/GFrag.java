package com.tools.songs.fragment;

public class GFrag extends SongsPageFragment {
	public GFrag() {
		super("短信");
	}
}
