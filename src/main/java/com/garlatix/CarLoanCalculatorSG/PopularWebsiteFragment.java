/*
 * Builds a screen listing websites from three parallel resource arrays (names, addresses and
 * icons), and opens the tapped entry's address in whatever app handles a view intent. onAttach
 * stores the host activity, and onCreateView then uses it for the action bar, the title, the list
 * adapter and the banner ad. Once the list is wired, onCreateView starts the ads SDK, attaches a
 * new AdView to the layout's ad container and calls loadBanner, which sizes the banner through
 * getAdSize before requesting an ad.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.garlatix.CarLoanCalculatorSG.adapter.NavWebsiteListAdapter;
import com.garlatix.CarLoanCalculatorSG.model.NavWebsiteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopularWebsiteFragment extends Fragment {
	/**
	 * Host activity saved in onAttach; onCreateView and the banner code dereference it, so they
	 * rely on onAttach having run first.
	 */
	public Activity mactivity;

	private AdView adView;

	private RelativeLayout relativeLayout;

	private Uri uri;

	private TypedArray Website_Icons;
	private String[] Website_Titles;
	private String[] Website_URL;
	private ArrayList<NavWebsiteItem> navWebsiteItems;
	private NavWebsiteListAdapter adapter;
	private Intent intent;

	private AdView _adView = null;
	public View rootView;

	private ListView mWebsiteList;
	private function func = new function();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mactivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ActionBar ab = mactivity.getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setIcon(R.drawable.ic_launcher);
		setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.popularwebsite, container, false);
		mWebsiteList = (ListView) rootView.findViewById(R.id.website_lv);
		String[] NavMenuTitles = getResources().getStringArray(
				R.array.nav_drawer_items);
		// nav_drawer_items must hold at least seven entries; index 6 is this screen's title.
		mactivity.setTitle(NavMenuTitles[6]);
		// Load website infos from resources
		Website_Titles = getResources().getStringArray(R.array.nav_website_name);
		Website_URL = getResources().getStringArray(R.array.nav_website_url);
		// Load website icons from resources
		Website_Icons = getResources().obtainTypedArray(R.array.nav_website_icons);
		
		navWebsiteItems = new ArrayList<NavWebsiteItem>();

		// The titles set the loop count, so the URL array must have at least as many entries; item
		// i pairs title i, URL i and icon i, and an icon entry that is not a resource reference
		// yields -1.
		for (int i = 0; i < Website_Titles.length; i++) {
			navWebsiteItems.add(new NavWebsiteItem(Website_Titles[i],
					Website_URL[i], Website_Icons.getResourceId(i, -1)));

		}
		// recycling the array
		Website_Icons.recycle();
		// Adding the Items to the Adapter
		adapter = new NavWebsiteListAdapter(mactivity.getApplicationContext(),
				navWebsiteItems);
		mWebsiteList.setAdapter(adapter);
		mWebsiteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				uri = Uri.parse("http://" + Website_URL[position]);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		
		// For adView
		relativeLayout = (RelativeLayout) rootView.findViewById(R.id.adView);
		// The completion listener is empty, and loadBanner runs straight after without waiting for
		// it.
		MobileAds.initialize(mactivity, new OnInitializationCompleteListener() {
			public void onInitializationComplete(final InitializationStatus initializationStatus) {
			}
		});

		// The unit id here, and the size set inside loadBanner, are both in place before loadAd,
		// which every AdView needs.
		adView = new AdView(mactivity);
		adView.setAdListener(new GoogleAdListener(mactivity, adView));
		adView.setAdUnitId(getString(R.string.admob_unit_id_website));
		relativeLayout.addView(adView);
		loadBanner();
	
		return rootView;
	}

	private void loadBanner() {
		// Create a request
		AdRequest adRequest = new AdRequest.Builder()
				.build();
	
		List<String> testDeviceIds = Collections.singletonList("B804B9803456129DDE2529F5983FD5E5");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
             
        // The configuration is set globally on MobileAds and applies to the loadAd call below,
        // even though the request object was built earlier.
        MobileAds.setRequestConfiguration(configuration);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
		
	}
	
	private AdSize getAdSize() {
	    // Determine the screen width to use for the ad width.
		Display display = mactivity.getWindowManager().getDefaultDisplay();
	    DisplayMetrics outMetrics = new DisplayMetrics();
	    display.getMetrics(outMetrics);

	    float widthPixels = outMetrics.widthPixels;
	    float density = outMetrics.density;

	    // Converts pixels to the density-independent width the adaptive banner call expects,
	    // truncating; for example 1080 px at density 2.625 gives 411.4, cast to 411.
	    int adWidth = (int) (widthPixels / density);

	    // Get adaptive ad size and return for setting on the ad view.
	    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mactivity,adWidth);
	}
	

}
