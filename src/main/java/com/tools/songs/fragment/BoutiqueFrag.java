/*
 * Lists songs of the category "精选", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class BoutiqueFrag extends SongsPageFragment {
	public BoutiqueFrag() {
		super("精选");
	}
}
