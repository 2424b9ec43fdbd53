package com.google.ads;

/**
 * Stand-in for the old AdSense SDK's ad request, which no registry serves: it keeps what its
 * setters are given, for GoogleAdView to show.
 */
public class AdSenseSpec {
	public enum AdType { TEXT }

	final String clientId;
	String companyName, appName, keywords, channel;
	AdType adType;
	boolean adTestEnabled;

	public AdSenseSpec(String clientId) { this.clientId = clientId; }

	public AdSenseSpec setCompanyName(String name) { companyName = name; return this; }
	public AdSenseSpec setAppName(String name) { appName = name; return this; }
	public AdSenseSpec setKeywords(String words) { keywords = words; return this; }
	public AdSenseSpec setChannel(String id) { channel = id; return this; }
	public AdSenseSpec setAdType(AdType type) { adType = type; return this; }
	public AdSenseSpec setAdTestEnabled(boolean on) { adTestEnabled = on; return this; }
}
