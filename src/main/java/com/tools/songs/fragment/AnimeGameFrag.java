/*
 * Lists songs of the category "动漫游戏", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class AnimeGameFrag extends SongsPageFragment {
	public AnimeGameFrag() {
		super("动漫游戏");
	}
}
