package com.tools.songs.fragment;

public class EFrag extends SongsPageFragment {
	public EFrag() {
		super("影视");
	}
}
