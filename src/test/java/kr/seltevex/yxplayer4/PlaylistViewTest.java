/*
 * Drives the Playlist tab through its list, buttons and keys, with urls.txt written first so that
 * the launcher loads it. Rows are titled by the URL's last path component but ordered by the full
 * URL string, so the row indexes below follow that order, not the saved one. A play is checked as
 * a started PLAYER intent plus the statics and MediaPlayerApi fields it leaves.
 */
package kr.seltevex.yxplayer4;

import static kr.seltevex.yxplayer4.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaylistViewTest {
	private static final String A = "http://host/x/a.mp3", Z = "/sdcard/z.mp4";

	@Test
	public void listShowsSavedUrlsSortedTitledByLastComponent() throws Exception {
		save("urls.txt", A, "c.ogg", Z);
		PlaylistView playlist = open("playlist");
		assertEquals(Arrays.asList("z.mp4", "c.ogg", "a.mp3"), rows(playlist.getListView()));
	}

	@Test
	public void emptyListShowsOneBlankRowThatIgnoresClicks() throws Exception {
		PlaylistView playlist = open("playlist");
		ListView list = playlist.getListView();
		// An empty list still shows one row holding an empty string, and neither a tap nor a long
		// press on it may start anything or open a dialog.
		assertEquals(Arrays.asList(""), rows(list));
		shadowOf(list).performItemClick(0);
		list.getChildAt(0).performLongClick();
		assertNull(started());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tapPlaysInTheAppOrHandsMp4ToAViewer() throws Exception {
		save("urls.txt", A, Z);
		PlaylistView playlist = open("playlist");
		// The sorted rows are Z then A, so row 1 plays A in the app, while the .mp4 at row 0 goes
		// to the system viewer.
		shadowOf(playlist.getListView()).performItemClick(1);
		assertPlaying(A, "a.mp3");

		shadowOf(playlist.getListView()).performItemClick(0);
		Intent viewer = started();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("video/mp4", viewer.getType());
		assertEquals(Z, viewer.getDataString());
	}

	@Test
	public void longPressOffersPlayAndDelete() throws Exception {
		save("urls.txt", A, Z, "/sdcard/m.mp3");
		PlaylistView playlist = open("playlist");
		// The sorted rows are m.mp3, z.mp4, a.mp3, so row 2 is A; deleting row 1 drops Z, and the
		// file keeps the saved order, not the sorted one.
		choose(playlist.getListView(), 2, AlertDialog.BUTTON_POSITIVE);
		assertPlaying(A, "a.mp3");

		choose(playlist.getListView(), 1, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Arrays.asList("m.mp3", "a.mp3"), rows(playlist.getListView()));
		assertEquals(Arrays.asList(A, "/sdcard/m.mp3"), saved("urls.txt"));
	}

	@Test
	public void deleteAllEmptiesAndSavesTheList() throws Exception {
		save("urls.txt", A, Z);
		PlaylistView playlist = open("playlist");
		playlist.findViewById(R.id.delButton).performClick();
		assertEquals(Arrays.asList(""), rows(playlist.getListView()));
		assertTrue(saved("urls.txt").isEmpty());
	}

	@Test
	public void playButtonPlaysTheFirstSortedEntry() throws Exception {
		save("urls.txt", Z, A, "/sdcard/m.mp3");
		PlaylistView playlist = open("playlist");
		playlist.findViewById(R.id.playButton).performClick();
		// "/sdcard/m.mp3" sorts before "/sdcard/z.mp4" and the http URL, so it is the first row.
		assertPlaying("/sdcard/m.mp3", "m.mp3");
	}

	@Test
	public void backAndHomeCloseThePlayerAndBackFinishes() throws Exception {
		PlaylistView playlist = open("playlist");
		yxplayer4.mMediaPlayer.set_url(A);
		press(playlist, KeyEvent.KEYCODE_HOME);
		assertNull(yxplayer4.mMediaPlayer.mUrl);

		yxplayer4.mMediaPlayer.set_url(A);
		press(playlist, KeyEvent.KEYCODE_BACK);
		assertNull(yxplayer4.mMediaPlayer.mUrl);
		assertTrue(playlist.isFinishing());
	}

	/**
	 * mCurrentFile holds the shown title and cur_name the full URL; a play from the playlist sets
	 * repeat to 1, and the PLAYER action must resolve to PlayerView in the manifest.
	 */
	private static void assertPlaying(String url, String title) {
		Intent player = started();
		assertEquals("kr.seltevex.yxplayer4.PLAYER", player.getAction());
		assertEquals(PlayerView.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(player, 0).activityInfo.name);
		assertEquals(title, yxplayer4.mCurrentFile);
		assertEquals(url, yxplayer4.cur_name);
		assertEquals(url, yxplayer4.mMediaPlayer.mUrl);
		assertEquals(1, yxplayer4.mMediaPlayer.mRepeat);
	}
}
