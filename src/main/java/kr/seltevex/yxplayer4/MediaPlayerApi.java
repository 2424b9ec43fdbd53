/*
 * Keeps two lists of URL strings in memory, loaded from the app's files directory when constructed
 * and written back only by url_save, so an add, delete or clear is lost unless a save follows it.
 * Both lists accept duplicates, and the del calls remove only the first equal entry. set_url and
 * repeat only record values for a player to read, and close resets both.
 */
package kr.seltevex.yxplayer4;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The playlist and the stream list (the *2 calls), saved one URL a line in the app's files as
 * urls.txt and urls2.txt, and the URL and repeat flag that the player is set to. The native
 * renderer that plays them is not part of this build: PlayerView stands in for it.
 */
public class MediaPlayerApi {
	private final File dir;
	private final List<String> urls, urls2;
	String mUrl;
	int mRepeat;

	public MediaPlayerApi(Context context) {
		dir = context.getFilesDir();
		urls = load("urls.txt");
		urls2 = load("urls2.txt");
	}

	private List<String> load(String file) {
		try {
			// readAllLines drops the line ends, so a file holding "a\nb\n" loads as two entries;
			// the copy gives a list that is sure to allow the del and clear calls.
			return new ArrayList<String>(Files.readAllLines(new File(dir, file).toPath()));
		} catch (IOException e) {
			// Any read failure, not only a missing file, starts from an empty list, and the next
			// url_save then writes that over the file.
			return new ArrayList<String>(); // nothing saved yet
		}
	}

	public void url_save() {
		try {
			// With no options each write creates or truncates the file; if the first write throws,
			// the second is skipped.
			Files.write(new File(dir, "urls.txt").toPath(), urls);
			Files.write(new File(dir, "urls2.txt").toPath(), urls2);
		} catch (IOException e) {
			Log.e("MediaPlayerApi", "url_save", e);
		}
	}

	public int url_count() { return urls.size(); }
	public String get_url(int i) { return urls.get(i); }
	public void del_url(String url) { urls.remove(url); }
	public void url_remove_all() { urls.clear(); }

	public void add_url2(String url) { urls2.add(url); }
	public int url_count2() { return urls2.size(); }
	public String get_url2(int i) { return urls2.get(i); }
	public void del_url2(String url) { urls2.remove(url); }
	public void url_remove_all2() { urls2.clear(); }

	public void set_url(String url) { mUrl = url; }
	public void repeat(int on) { mRepeat = on; }
	public void close() { mUrl = null; mRepeat = 0; }

	/** The licence check. This build holds no registration key: every copy is unregistered (0). */
	public int isregistered() { return 0; }
}
