// Stand-in for the Google Mobile Ads SDK's AdView: an empty view that is never served an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that can be added to a layout. No ad is served here, so loadAd never reports
 * onAdLoaded to its listener.
 */
public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;
	private AdRequest adRequest;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		this.adRequest = adRequest;
	}
}
