package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the old AdSense SDK's ad view; the ad service is not part of this build. It shows
 * a plain text placeholder naming the request, and asks the network for nothing.
 */
public class GoogleAdView extends TextView {
	public GoogleAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showAds(AdSenseSpec spec) {
		// Only sets this text, where the SDK's view loads an ad from the network.
		setText((spec.adTestEnabled ? "Test " : "") + spec.adType + " ad for " + spec.appName
				+ ": " + spec.keywords);
	}
}
