/*
 * Lists songs of the category "短信", paged by SongsPageFragment.
 */
package com.tools.songs.fragment;

public class SmsFrag extends SongsPageFragment {
	public SmsFrag() {
		super("短信");
	}
}
