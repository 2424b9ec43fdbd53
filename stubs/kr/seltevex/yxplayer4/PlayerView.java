package kr.seltevex.yxplayer4;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the native player behind the kr.seltevex.yxplayer4.PLAYER action, a renderer that
 * is not part of this build: it shows the title and the URL that MediaPlayerApi was last set to.
 */
public class PlayerView extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		TextView text = new TextView(this);
		text.setText(yxplayer4.mCurrentFile + "\n" + yxplayer4.mMediaPlayer.mUrl);
		setContentView(text);
	}
}
