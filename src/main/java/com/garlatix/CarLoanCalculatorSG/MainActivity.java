package com.garlatix.CarLoanCalculatorSG;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.garlatix.CarLoanCalculatorSG.adapter.NavDrawerListAdapter;
import com.garlatix.CarLoanCalculatorSG.model.NavDrawerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Hosts the navigation drawer and swaps one fragment per menu entry into the frame container. On
 * first launch it also copies the bundled database out of the assets.
 */
public class MainActivity extends Activity  {

	// function class declare
	private function dbConfig = new function();
	
	// nav drawer title
	private CharSequence mDrawerTitle;

	// used to store app title
	private CharSequence mTitle;

	// slide menu items
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private FragmentManager fragmentManager;
	private Integer mPosition;
	
	private NavDrawerListAdapter adapter;
	private ArrayList<NavDrawerItem> navDrawerItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		 mTitle = mDrawerTitle = getTitle();
		
		 // Check database if not exist create 
		   	File file = new File(dbConfig.DB_PATH + dbConfig.DB_NAME);
		   	// The copy runs only when the database file is absent, so an existing file is never
		   	// overwritten by the bundled one.
		   	if (!file.exists()) {
		   		// mkdir creates only the last directory level. If its parent is also missing, the
		   		// directory is not created and the copy below fails.
		   		file = new File(dbConfig.DB_PATH);
		   		if(!file.exists())
		   		    file.mkdir();
				// Any exception during the copy is printed and the partial file removed, so the next
				// start copies again; this startup carries on without a database file.
				try {
					// copy the bundled database from assets
					InputStream myInput = this.getBaseContext().getAssets().open(dbConfig.DB_NAME);
					OutputStream myOutput = new FileOutputStream(dbConfig.DB_PATH+ dbConfig.DB_NAME);
					byte[] buffer = new byte[1024];
					int length;
					    // read returns -1 at the end of the stream, which ends the loop; a
					    // zero-length read also ends it.
					    while ((length = myInput.read(buffer)) > 0){
					    	myOutput.write(buffer, 0, length);
					    }
					    myOutput.flush();
					    myOutput.close();
					    myInput.close();
				} 
				catch (Exception e){
					e.printStackTrace();
					new File(dbConfig.DB_PATH + dbConfig.DB_NAME).delete();
				}
		   		
	       }
		   	
		
		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// nav drawer icons from resources
		navMenuIcons = getResources()
				.obtainTypedArray(R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		navDrawerItems = new ArrayList<NavDrawerItem>();

		// adding nav drawer items to array
	  	for(int i = 0; i <= 8; i++){
		  	// Reads indices 0 to 8, so both resource arrays need at least nine entries, in the
		  	// same order as the switch in displayView. A missing icon yields resource id -1.
		  	navDrawerItems.add(new NavDrawerItem(navMenuTitles[i],navMenuIcons.getResourceId(i, -1)));
	  	}
	   
		

		// Recycle the typed array
		navMenuIcons.recycle();

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// Both callbacks rebuild the options menu so the action bar items follow the drawer state.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, //nav menu toggle icon
				R.string.app_name, // nav drawer open - description for accessibility
				R.string.app_name // nav drawer close - description for accessibility
		) {
			public void onDrawerClosed(View view) {
				// refresh the action bar menu
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				// refresh the action bar menu
				invalidateOptionsMenu();
			}
		};
		
		mDrawerLayout.setDrawerListener(mDrawerToggle); 

		// On recreation the fragment manager restores the shown fragment itself, so the first
		// entry is added only on a fresh start.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			displayView(0); // first position of menu item
		}
	}

	@Override
	protected void onStart(){
		super.onStart();
	}

	@Override
	protected void onStop(){
		super.onStop();
	}
	
	
	/**
	  * Slide menu item click listener
	  * */
	 private class SlideMenuClickListener implements ListView.OnItemClickListener {
	 @Override
	 public void onItemClick(AdapterView parent, View view,int position,long id) {
	 // display view for selected nav drawer item
	  displayView(position);
	 }
	 }
	
	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	 // toggle nav drawer on selecting action bar app icon/title
	  if (mDrawerToggle.onOptionsItemSelected(item)) {
		  return true;
	  }

	  return super.onOptionsItemSelected(item);
	 }
	 
	 /**
	  * Diplaying fragment view for selected nav drawer list item
	  * */
	 private void displayView(int position) {
	 // update the main content by replacing fragments
		 mPosition = position;
		 Fragment fragment = null;
		// Exceptions while switching screens are swallowed, and the drawer may then stay open.
		try{
		 // Positions must match the order of nav_drawer_items. Position 8 finishes the activity
		 // and leaves fragment null, so it also falls to the else branch and logs an error. Any
		 // position outside 0 to 8 does the same.
		 switch (position) {
		 case 0:
		  fragment = new CarLoanCalculatorFragment();
		  break;
		 case 1:
		  fragment = new LoanComparisonFragment();
		  break;
		 case 2:
		  fragment = new RoadTaxFragment();
		  break;
		 case 3:
		  fragment = new RoadTaxdieselFragment();
		  break;
			
		 case 4:
		  fragment = new AffordableLoanFragment();
		  break;
		 case 5:
		  fragment = new LoanSettlementFragment();
		  break;
		 case 6:
		  fragment = new PopularWebsiteFragment();
		  break;
		
		 case 7:
			 fragment = new aboutusFragment();
			 break;
		 case 8:
			finish(); break;
		  
		 default:
		  break;
		
		 }
	

		 if (fragment != null) {
		  fragmentManager= getFragmentManager();
		  // Each choice after the first screen is pushed on the back stack, so back returns to the
		  // previous screen before leaving the activity.
		  FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.frame_container, fragment);
		  if (fragmentManager.findFragmentById(R.id.frame_container) != null)
		   transaction.addToBackStack(null);
		  transaction.commit();
	
		  // update selected item, then close the drawer
		  mDrawerList.setItemChecked(position, true);
		  mDrawerList.setSelection(position);
		  mDrawerLayout.closeDrawer(mDrawerList);
		 } else {
		 mDrawerLayout.closeDrawer(mDrawerList);
		 Log.e("MainActivity", "Error in creating fragment");
		 }
		}
		catch(Exception e){
		
		}
	 }
	
		 /**
		  * Logs the component name, then keeps the default back handling, which pops the fragment
		  * back stack first.
		  */
		 public void onBackPressed(){
			 Log.e("SIOW",getComponentName().toString());
			 super.onBackPressed();
			 
		 }
		 
	 
	 @Override
	 public void setTitle(CharSequence title) {
	  mTitle = title;
	  getActionBar().setTitle(mTitle);
	 }
	
	 /**
	  * When using the ActionBarDrawerToggle, you must call it during
	  * onPostCreate() and onConfigurationChanged()...
	  */
	
	 @Override
	 protected void onPostCreate(Bundle savedInstanceState) {
	  super.onPostCreate(savedInstanceState);
	  // Sync the toggle state after onRestoreInstanceState has occurred.
	  mDrawerToggle.syncState();
	 }
	
	 @Override
	 public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  // Pass any configuration change to the drawer toggls
	  mDrawerToggle.onConfigurationChanged(newConfig);
	 }
	
	}
