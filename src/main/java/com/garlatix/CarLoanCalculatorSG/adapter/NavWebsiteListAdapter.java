package com.garlatix.CarLoanCalculatorSG.adapter;

import android.content.Context;

import com.garlatix.CarLoanCalculatorSG.model.NavWebsiteItem;

import java.util.ArrayList;

/**
 * The popular websites list: the same icon and title rows as the navigation drawer.
 */
public class NavWebsiteListAdapter extends NavDrawerListAdapter {

	public NavWebsiteListAdapter(Context context, ArrayList<NavWebsiteItem> navWebsiteItems) {
		super(context, navWebsiteItems);
	}
}
