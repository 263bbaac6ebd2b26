package com.garlatix.CarLoanCalculatorSG.model;

/**
 * One entry of a list with an icon and a title, such as the navigation drawer.
 */
public class NavDrawerItem {

	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIcon() {
		return this.icon;
	}
}
