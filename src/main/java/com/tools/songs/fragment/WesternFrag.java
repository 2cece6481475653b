/*
 * Lists songs of the category "欧美", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class WesternFrag extends SongsPageFragment {
	public WesternFrag() {
		super("欧美");
	}
}
