/*
 * Feeds a list view one row per NavDrawerItem, in list order. The wildcard type lets
 * NavWebsiteListAdapter pass a list of NavWebsiteItem. getView draws each row from the
 * drawer_list_item layout, filling its icon and title from the item at that position.
 */
package com.garlatix.CarLoanCalculatorSG.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlatix.CarLoanCalculatorSG.R;
import com.garlatix.CarLoanCalculatorSG.model.NavDrawerItem;

import java.util.ArrayList;

/**
 * Shows each item as one row with its icon and title.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<? extends NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, ArrayList<? extends NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, which the list hands to its item click listener.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a null one is inflated. Icon and title are then set on
		// every call, so a reused row never keeps the previous item's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		}
		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
		txtTitle.setText(navDrawerItems.get(position).getTitle());
		return convertView;
	}
}
