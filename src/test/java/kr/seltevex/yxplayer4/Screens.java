/*
 * Helpers for the screen tests: save and saved write and read the same files MediaPlayerApi uses,
 * open starts the launcher and then builds the activity that one tab's Intent names, and the rest
 * read list rows, press keys, run posted work and take started intents. save must come before
 * open, because the launcher loads both lists only when it is created.
 */
package kr.seltevex.yxplayer4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the program as a user does and reads what its screens show and save. */
final class Screens {
	static void save(String file, String... urls) throws Exception {
		Files.write(file(file).toPath(), Arrays.asList(urls));
	}

	static List<String> saved(String file) throws Exception {
		return Files.readAllLines(file(file).toPath());
	}

	private static File file(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	/** Starts the launcher and opens the screen that the tab with this tag holds. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(String tag) throws Exception {
		// The launcher is built first: it creates mMediaPlayer, which the screens read, and only
		// its TabHost holds the content Intents.
		Intent intent = tab(Robolectric.buildActivity(yxplayer4.class).setup().get(), tag);
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// The screen gets the tab's own Intent but runs as a separate activity, not inside the
		// tab.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent tab(yxplayer4 launcher, String tag) {
		return shadowOf(shadowOf(launcher.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	static List<Object> rows(ListView list) {
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++)
			rows.add(list.getItemAtPosition(i));
		return rows;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Long-presses a row, checks the dialog that it opens and presses one of its buttons. */
	static void choose(ListView list, int row, int button) {
		list.getChildAt(row).performLongClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(yxplayer4.choose, shadowOf(choice).getTitle());
		choice.getButton(button).performClick();
		// Runs what the click posted to the main looper, so its effect is done before the caller
		// checks it.
		idle();
	}

	static void press(Activity screen, int key) {
		// Both down and up are sent, since a screen may act on either.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
