/*
 * Checks the About tab of an unregistered copy: the labels it shows, that activating opens a mail
 * chooser that carries the device id, and that the separate ad screen asks for test ads. Each test
 * sets a fixed device id on the telephony shadow before the launcher is built, because the
 * launcher reads it once in onCreate.
 */
package kr.seltevex.yxplayer4;

import static kr.seltevex.yxplayer4.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutViewTest {
	private static final String DEVICE_ID = "356938035643809";

	@Before
	public void setDeviceId() {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
	}

	@Test
	public void unregisteredCopyGetsNoticeActivateAndLiveAds() throws Exception {
		// isregistered always returns 0, so the unregistered layout is the only one these tests
		// can reach.
		AboutView about = open("about");
		assertEquals("yxplayer v1.7.2", text(about, R.id.app));
		assertEquals("info@videoplayer.example", text(about, R.id.ver));
		assertEquals(yxplayer4.unreg_copy, text(about, R.id.contact));
		assertEquals(View.VISIBLE, about.findViewById(R.id.sendButton).getVisibility());
		// The text comes from the GoogleAdView stub, which prints the spec's type, app name and
		// keywords; no "Test " prefix means this screen asked for live ads.
		assertEquals("TEXT ad for yxplayer4: android+iphone+video+player", text(about, R.id.adview));
		assertEquals("UDID: " + DEVICE_ID, text(about, R.id.imei));
		// The device id line is filled in but hidden on this screen.
		assertEquals(View.GONE, about.findViewById(R.id.imei).getVisibility());
	}

	@Test
	public void activateOffersTheRegistrationMail() throws Exception {
		AboutView about = open("about");
		about.findViewById(R.id.sendButton).performClick();
		// started() pops the next activity the app asked to start, here the chooser that wraps the
		// mail intent.
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(yxplayer4.choose, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] {"info@videoplayer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Registration Information 1.5.9", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the first line of the body is fixed; the rest of the text goes unchecked.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("UDID: " + DEVICE_ID + "\n"));
	}

	@Test
	public void adScreenRequestsTestAds() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdSenseExample.class);
		// Fails early if the manifest declares no such activity, before any attempt to build it.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		AdSenseExample ads = Robolectric.buildActivity(AdSenseExample.class, intent).setup().get();
		assertEquals("Test TEXT ad for yxplayer4: android+iphone+video+player", text(ads, R.id.adview));
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
