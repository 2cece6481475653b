package com.tools.songs.fragment;

public class AFrag extends SongsPageFragment {
	public AFrag() {
		super("最新");
	}
}
