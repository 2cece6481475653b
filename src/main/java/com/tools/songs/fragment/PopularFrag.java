/*
 * Lists songs of the category "流行", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class PopularFrag extends SongsPageFragment {
	public PopularFrag() {
		super("流行");
	}
}
