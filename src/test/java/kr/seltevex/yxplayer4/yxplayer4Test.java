/*
 * Builds the launcher over saved lists and a shadowed device id, then checks what onCreate set up:
 * the Intent behind each tab, the two lists that MediaPlayerApi loaded, and udid.
 */
package kr.seltevex.yxplayer4;

import static kr.seltevex.yxplayer4.Screens.save;
import static kr.seltevex.yxplayer4.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class yxplayer4Test {
	@Test
	public void startOpensThreeTabsOverTheSavedLists() throws Exception {
		save("urls.txt", "/sdcard/b.mp3", "/sdcard/a.mp3");
		save("urls2.txt", "rtsp://host/live");
		// The id must be set before the launcher is built, because onCreate reads it only once.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

		yxplayer4 launcher = Robolectric.buildActivity(yxplayer4.class).setup().get();

		assertEquals(PlaylistView.class.getName(), tab(launcher, "playlist").getComponent().getClassName());
		assertEquals(StreamsView.class.getName(), tab(launcher, "streams").getComponent().getClassName());
		assertEquals(AboutView.class.getName(), tab(launcher, "about").getComponent().getClassName());
		assertEquals(2, yxplayer4.mMediaPlayer.url_count());
		// Index 1 is the second line saved, since MediaPlayerApi keeps the file order and does not
		// sort.
		assertEquals("/sdcard/a.mp3", yxplayer4.mMediaPlayer.get_url(1));
		assertEquals("rtsp://host/live", yxplayer4.mMediaPlayer.get_url2(0));
		assertEquals("356938035643809", yxplayer4.udid);
	}
}
