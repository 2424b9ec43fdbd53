/*
 * Shows an about screen whose content depends on whether the shared player reports a registered
 * copy, with 0 meaning unregistered. onCreate picks between two layouts, fills the title and
 * contact text, hides the identifier row and the Activate button, and builds the ad spec for
 * unregistered copies. onResume then reveals the button and shows ads under the same condition, so
 * it relies on the views and spec set up in onCreate. Activate composes a plain-text email
 * carrying the shared udid.
 */
package kr.seltevex.yxplayer4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

public class AboutView extends Activity implements View.OnClickListener {
	private TextView app;
	private TextView ver;
	private TextView imei;
	private TextView imsi;
	private TextView contact, contact2;
	
	/**
	 * Scratch text that holds each string before it is put on a view, so its value changes during
	 * onCreate and onResume.
	 */
	public String msg; 
	private Button sendButton;
	public MediaPlayerApi mMediaPlayer = null;
    /**
     * Assigned only when onCreate finds an unregistered copy; onResume reads it only under that
     * same test.
     */
    private AdSenseSpec adSenseSpec;

    private static final String CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
    private static final String COMPANY_NAME = "Example Soft";
    private static final String APP_NAME = "yxplayer4";
    private static final String KEYWORDS = "android+iphone+video+player";
    private static final String CHANNEL_ID = "YOUR_ADSENSE_CHANNEL_ID";
    private GoogleAdView adView;

	@Override
    protected void onResume() {
        super.onResume();
        // The registration state is read again on every resume rather than kept from onCreate.
        int ok = yxplayer4.mMediaPlayer.isregistered();
        if(ok == 0) { 
        	msg = yxplayer4.unreg_copy;
        	contact = (TextView)findViewById(R.id.contact);
        	contact.setText(msg);
        	// The button was hidden in onCreate, so only unregistered copies ever see it.
        	sendButton.setVisibility(View.VISIBLE);
        }
        if(ok == 0)
        	adView.showAds(adSenseSpec);
    }


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sendButton:
				sendIMEI();
				break;
	        }
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	    mMediaPlayer = yxplayer4.mMediaPlayer;

 		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String udid = yxplayer4.udid;
		mTelephonyMgr.getSubscriberId();
			
		msg = "yxplayer v1.7.2";
        // Both layouts must contain the app, ver, imei, imsi and sendButton views, because they
        // are looked up below whatever layout was chosen.
        int ok = yxplayer4.mMediaPlayer.isregistered();
        // unregistered copies get the layout with the ad view
        if(ok == 0)
			setContentView(R.layout.about_activity_ad);
        else
			setContentView(R.layout.about_activity);

		app = (TextView)findViewById(R.id.app);
		app.setText(msg);

		// The view named ver receives the contact text, not a version string.
		msg = "info@videoplayer.example";
		ver = (TextView)findViewById(R.id.ver);
		ver.setText(msg);

	        imei = (TextView)findViewById(R.id.imei);
	        imei.setText("UDID: " + udid);
	        imsi = (TextView)findViewById(R.id.imsi);
	        // The identifier row is filled in but hidden.
	        imei.setVisibility(View.GONE);
	 
	        sendButton = (Button)findViewById(R.id.sendButton);
	        sendButton.setText("Activate");
	        sendButton.setOnClickListener(this);
			sendButton.setVisibility(View.GONE);

		if(ok == 0) {
            // This view exists only in the ad layout, so it is looked up only when that layout was
            // set.
            adView = (GoogleAdView)findViewById(R.id.adview);
            adSenseSpec = new AdSenseSpec(CLIENT_ID)
            .setCompanyName(COMPANY_NAME)
            .setAppName(APP_NAME)
            .setKeywords(KEYWORDS)
            .setChannel(CHANNEL_ID)
            .setAdType(AdSenseSpec.AdType.TEXT)
            .setAdTestEnabled(false);
		}
	}

	// send email
	public void sendIMEI() {
 		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
 	    String udid = yxplayer4.udid;
 	    mTelephonyMgr.getSubscriberId();
 	    
        // ACTION_SEND with a text/plain type lets any mail-capable app take the message, and the
        // chooser below lets the user pick one.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        
        String emailSubject =   "Registration Information 1.5.9";
        String emailBody =      "UDID: " + udid + "\n\n" +
		"Your Order Number?\nYour Order email?\nDid You Purchase?\nYes/No";
 
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"info@videoplayer.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
       
        startActivity(Intent.createChooser(sendIntent, yxplayer4.choose)); 
	}
}
