/*
 * Hides a banner ad view as soon as this listener is built, and shows it once the ads SDK reports
 * that an ad has loaded.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class GoogleAdListener extends AdListener {
	
	private Context _context;
	private AdView _adView;
	
	public GoogleAdListener(Context context, AdView adView) {
		_context = context;
		_adView = adView;
		
		// Keep the ad hidden until it has loaded
		_adView.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded() {
		_adView.setVisibility(View.VISIBLE);
	}
}
