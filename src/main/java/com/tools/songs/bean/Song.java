package com.tools.songs.bean;

/**
 * A song as the songs server lists it. KJDB keeps the favourites in its table "Song".
 */
public class Song {
	private String song_name;
	/** Whole seconds as text, e.g. "183". */
	private String song_length;
	/** Where the song's audio is. */
	private String song_url;

	public Song() {
	}

	public Song(String song_name, String song_length, String song_url) {
		this.song_name = song_name;
		this.song_length = song_length;
		this.song_url = song_url;
	}

	public String getSong_name() {
		return song_name;
	}

	public String getSong_length() {
		return song_length;
	}

	public String getSong_url() {
		return song_url;
	}
}
