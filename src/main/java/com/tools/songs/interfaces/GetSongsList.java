package com.tools.songs.interfaces;

import com.tools.songs.bean.Song;
import com.tools.songs.utils.AppUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads songs from the songs server at AppUtil.linkString, one page (from 0) at a time. Each
 * method returns null when the server cannot be read or its answer parsed.
 */
public class GetSongsList {

	public List<Song> getNewJsonData(int page, int size) {
		return getCategoryJsonData("最新", page, size);
	}

	public List<Song> getCategoryJsonData(String category, int page, int size) {
		return getJsonData("category", category, page, size);
	}

	/** The songs whose name holds word. */
	public List<Song> getSearchJsonData(String word, int page, int size) {
		return getJsonData("name", word, page, size);
	}

	private List<Song> getJsonData(String key, String value, int page, int size) {
		try {
			URL url = new URL(AppUtil.linkString + "songs?" + key + "=" + URLEncoder.encode(value, "UTF-8")
					+ "&page=" + page + "&size=" + size);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			InputStream in = connection.getInputStream();
			JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			List<Song> songs = new ArrayList<Song>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject song = array.getJSONObject(i);
				songs.add(new Song(song.getString("song_name"), song.getString("song_length"),
						song.getString("song_url")));
			}
			return songs;
		} catch (Exception e) {
			return null;
		}
	}
}
