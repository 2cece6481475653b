/*
 * Lists songs of the category "最新", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class NewestFrag extends SongsPageFragment {
	public NewestFrag() {
		super("最新");
	}
}
