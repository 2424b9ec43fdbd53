/*
 * Standalone activity that inflates the ad layout and at once requests AdSense text ads for it.
 * The spec is built from the same constants AboutView uses, but here test ads are turned on.
 */
package kr.seltevex.yxplayer4;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

public class AdSenseExample extends Activity {

    private static final String CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
    private static final String COMPANY_NAME = "Example Soft";
    private static final String APP_NAME = "yxplayer4";
    private static final String KEYWORDS = "android+iphone+video+player";
    private static final String CHANNEL_ID = "YOUR_ADSENSE_CHANNEL_ID";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad);
        
        GoogleAdView adView = (GoogleAdView)findViewById(R.id.adview);
        // Each setter returns the spec, so the chain builds one object that is handed to the view
        // below.
        AdSenseSpec adSenseSpec = new AdSenseSpec(CLIENT_ID)
        .setCompanyName(COMPANY_NAME)
        .setAppName(APP_NAME)
        .setKeywords(KEYWORDS)
        .setChannel(CHANNEL_ID)
        .setAdType(AdSenseSpec.AdType.TEXT)
        .setAdTestEnabled(true);
        
        adView.showAds(adSenseSpec);
    }
}
