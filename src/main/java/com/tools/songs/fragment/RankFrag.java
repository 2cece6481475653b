/*
 * Lists songs of the category "排行", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class RankFrag extends SongsPageFragment {
	public RankFrag() {
		super("排行");
	}
}
