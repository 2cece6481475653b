/*
 * Lists songs of the category "影视", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class FilmFrag extends SongsPageFragment {
	public FilmFrag() {
		super("影视");
	}
}
