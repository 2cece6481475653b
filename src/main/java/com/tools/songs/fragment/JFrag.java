package com.tools.songs.fragment;

public class JFrag extends SongsPageFragment {
	public JFrag() {
		super("欧美");
	}
}
