package com.garlatix.CarLoanCalculatorSG.model;

/**
 * One popular website: its name and icon as a list entry, and its address without the scheme.
 */
public class NavWebsiteItem extends NavDrawerItem {

	private String url;

	public NavWebsiteItem(String title, String url, int icon) {
		super(title, icon);
		this.url = url;
	}
}
