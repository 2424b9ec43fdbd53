/*
 * Builds the one MediaPlayerApi from the saved lists, reads the device id, and adds three tabs
 * whose content is an Intent for each screen's activity. The public statics are how the screens
 * share state: they and the player read mMediaPlayer, mCurrentFile and the label strings from
 * here, so this onCreate must run before any of them.
 */
package kr.seltevex.yxplayer4;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TabHost;

/**
 * The launcher. It creates the one MediaPlayerApi, reads the device id and holds the state that
 * the screens share, then opens the Playlist, Streams and About screens as tabs.
 */
public class yxplayer4 extends TabActivity {
	public static MediaPlayerApi mMediaPlayer;
	public static String udid;
	public static String unreg_copy = "Unregistered copy";
	public static String choose = "Choose";
	public static String Delete_All = "Delete All";
	public static String Play = "Play";
	public static String Cancel = "Cancel";
	public static String Delete = "Delete";
	public static String Add = "Add";
	public static String Input_URL = "Input URL";
	public static String OK = "OK";
	public static String mCurrentFile;
	public static String cur_name;
	public static int restart_play, back_close, bEnableMp4;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mMediaPlayer = new MediaPlayerApi(this);
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// getDeviceId gives null where the device has none, and udid then holds null.
		udid = mTelephonyMgr.getDeviceId();

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("playlist").setIndicator("Playlist")
				.setContent(new Intent(this, PlaylistView.class)));
		tabHost.addTab(tabHost.newTabSpec("streams").setIndicator("Streams")
				.setContent(new Intent(this, StreamsView.class)));
		tabHost.addTab(tabHost.newTabSpec("about").setIndicator("About")
				.setContent(new Intent(this, AboutView.class)));
	}
}
