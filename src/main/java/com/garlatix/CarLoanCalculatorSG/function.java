/*
 * Holds a month string through a setter and getter and two database path strings, and builds a
 * default ad request that it loads into a given banner.
 */
package com.garlatix.CarLoanCalculatorSG;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class function {
	
	private String month_string;	
	String ITEM_INFORMATION = "";
	public String DB_PATH = "/data/data/com.garlatix.CarLoanCalculatorSG/databases/";
	public String DB_NAME = "carloan.db";
	
	/**
	 * Declares Exception but only stores the value.
	 */
	public void setmonth(String month_string) throws Exception {
		this.month_string = month_string;
	}
	
	public String getmonth() {
		return this.month_string;
	}
	
	public void requestGoogleAd(AdView adView) {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
	
		adView.loadAd(adRequest);
	}	
}
