/*
 * Lists songs of the category "DJ舞曲", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class DjFrag extends SongsPageFragment {
	public DjFrag() {
		super("DJ舞曲");
	}
}
