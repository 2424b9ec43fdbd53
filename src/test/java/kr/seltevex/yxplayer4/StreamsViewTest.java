/*
 * Drives the Streams tab over urls2.txt: its list, the add dialog with its entry field and OK and
 * Cancel buttons, taps, long presses and the back key. Rows show full URLs ordered by the string,
 * and changes are checked both in urls2.txt and by opening the tab again, which reloads the file.
 */
package kr.seltevex.yxplayer4;

import static kr.seltevex.yxplayer4.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StreamsViewTest {
	private static final String HTTP = "http://host/live", RTSP = "rtsp://cam/feed", MP4 = "http://host/clip.mp4";

	@Test
	public void listShowsUrlsSortedAndDeleteAllEmptiesIt() throws Exception {
		save("urls2.txt", RTSP, HTTP);
		StreamsView streams = open("streams");
		assertEquals(Arrays.asList(HTTP, RTSP), rows(streams.getListView()));

		streams.findViewById(R.id.delButton1).performClick();
		assertEquals(Arrays.asList(""), rows(streams.getListView()));
		// A fresh launcher reloads urls2.txt, so the blank row here proves Delete All also saved
		// the cleared list.
		assertEquals(Arrays.asList(""), rows(Screens.<StreamsView>open("streams").getListView()));
	}

	@Test
	public void addKeepsUrlsWithASchemeAndDropsOtherText() throws Exception {
		save("urls2.txt", RTSP);
		StreamsView streams = open("streams");
		Dialog dialog = enter(streams, "MMS://radio/one");
		assertEquals(yxplayer4.Input_URL, shadowOf(dialog).getTitle());
		dialog.findViewById(R.id.ok2).performClick();
		// 'M' sorts before 'r', so the new URL shows first, yet it is appended at the end of the
		// file.
		assertEquals(Arrays.asList("MMS://radio/one", RTSP), rows(streams.getListView()));
		assertEquals(Arrays.asList(RTSP, "MMS://radio/one"), saved("urls2.txt"));

		dialog = enter(streams, "radio/two");
		dialog.findViewById(R.id.ok2).performClick();
		// Text with no scheme is dropped: OK closes the dialog and adds no row, as the count of
		// two below confirms.
		assertFalse(dialog.isShowing());

		dialog = enter(streams, HTTP);
		dialog.findViewById(R.id.cancel2).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2, rows(streams.getListView()).size());
	}

	private static Dialog enter(StreamsView streams, String text) {
		streams.findViewById(R.id.addButton1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.entry)).setText(text);
		return dialog;
	}

	@Test
	public void tapPlaysTheStreamOrHandsMp4ToAViewer() throws Exception {
		save("urls2.txt", RTSP, MP4);
		StreamsView streams = open("streams");
		// cur_name is set beforehand so a stream play can be seen to clear it to null.
		yxplayer4.cur_name = "/sdcard/a.mp3";
		// The rows are MP4 then RTSP, so row 1 is the stream and row 0 the .mp4 clip.
		shadowOf(streams.getListView()).performItemClick(1);
		assertPlaying(RTSP);

		shadowOf(streams.getListView()).performItemClick(0);
		Intent viewer = started();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("video/mp4", viewer.getType());
	}

	@Test
	public void longPressOffersPlayAndDelete() throws Exception {
		save("urls2.txt", RTSP, HTTP);
		StreamsView streams = open("streams");
		choose(streams.getListView(), 1, AlertDialog.BUTTON_POSITIVE);
		assertPlaying(RTSP);

		// The rows are HTTP then RTSP, so deleting row 0 leaves RTSP, both on screen and after a
		// reload.
		choose(streams.getListView(), 0, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Arrays.asList(RTSP), rows(streams.getListView()));
		assertEquals(Arrays.asList(RTSP), rows(Screens.<StreamsView>open("streams").getListView()));
	}

	@Test
	public void backClosesThePlayer() throws Exception {
		StreamsView streams = open("streams");
		yxplayer4.mMediaPlayer.set_url(RTSP);
		press(streams, KeyEvent.KEYCODE_BACK);
		assertNull(yxplayer4.mMediaPlayer.mUrl);
	}

	/**
	 * Unlike a playlist play, a stream play leaves cur_name null.
	 */
	private static void assertPlaying(String url) {
		assertEquals("kr.seltevex.yxplayer4.PLAYER", started().getAction());
		assertNull(yxplayer4.cur_name);
		assertEquals(url, yxplayer4.mMediaPlayer.mUrl);
	}
}
