package com.tools.songs.fragment;

public class HFrag extends SongsPageFragment {
	public HFrag() {
		super("幽默搞笑");
	}
}
