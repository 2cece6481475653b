/*
 * Lists songs of the category "日韩", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class JapanKoreaFrag extends SongsPageFragment {
	public JapanKoreaFrag() {
		super("日韩");
	}
}
