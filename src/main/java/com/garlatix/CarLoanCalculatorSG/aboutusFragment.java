/*
 * Shows a static about screen. onAttach keeps the host activity. onCreate requests an options
 * menu. onCreateView enables the action bar's up arrow, sets the logo icon, inflates the about
 * layout and titles the activity from the navigation drawer list.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class aboutusFragment extends Fragment{
	
	public View rootView;
	public Activity mactivity; 

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so onCreateView can reach the action bar, which runs later in the fragment
        // lifecycle.
        mactivity = activity;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);          
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		ActionBar actionBar = mactivity.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_logo);
       
		setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.aboutus, container, false);
		
		String[] navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		// Index 7 must stay in step with the order of nav_drawer_items.
		mactivity.setTitle(navMenuTitles[7]);
		
		return rootView;
	}

}
