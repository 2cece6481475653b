/*
 * Lists songs of the category "幽默搞笑", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class HumorFrag extends SongsPageFragment {
	public HumorFrag() {
		super("幽默搞笑");
	}
}
