/*
 * Calculates a vehicle's road tax for 6- and 12-month periods from an engine capacity typed into
 * an auto-complete field and two spinner choices, and shows the results in six text views. The
 * button handler hides the keyboard, saves the typed capacity through SQLiteAdapter, refreshes the
 * suggestion list via onResume, then runs cal. cal applies a piecewise capacity tariff, scales and
 * rounds it, and adds an age surcharge. For the first scheme it shows both periods; for any other
 * scheme it shows only a 12-month figure with a deduction and a floor. The action bar reset item
 * clears the input and the outputs.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// For Road Tax 
public class RoadTaxFragment extends Fragment {

	/**
	 * Set in onAttach; onCreateView, the click handler, onResume and cal all use it, so they
	 * depend on attach having happened first.
	 */
	public Activity mactivity;
	public ArrayAdapter<String> adapter2;

	private AutoCompleteTextView car_cc;

	private Button btncalculator;

	private TextView txt_road_tax_6;
	private TextView txt_road_tax_12;
	private TextView txt_surcharge_6;
	private TextView txt_surcharge_12;
	private TextView txt_total_road_tax_6;
	private TextView txt_total_road_tax_12;
	private Spinner spvehiclescheme;
	private Spinner spvehicleage;

	private ArrayAdapter adapter;
	public ArrayList sqlresults2 = new ArrayList();
	public AlertDialog alertDialog;
	private SQLiteAdapter mySQLiteAdapter;
	private SQLiteDatabase myDataBase;

	public DecimalFormat money;

	/**
	 * Created in onAttach and used in this class only for the three input checks in cal.
	 */
	public CarLoanCalculatorFragment clc;

	public View rootView;
	private AdView adView;
	private AdView _adView = null;

	private function func = new function();
	private RelativeLayout relativeLayout;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This instance is replaced in onCreateView, so the one opened there is the one that
		// onResume and onDestroyView close.
		mySQLiteAdapter = new SQLiteAdapter(activity);
		clc = new CarLoanCalculatorFragment();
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
		ab.setIcon(R.drawable.ic_roadtax);

		rootView = inflater.inflate(R.layout.roadtax, container, false);
		String[] NavMenuTitles = getResources().getStringArray(
				R.array.nav_drawer_items);
		mactivity.setTitle(NavMenuTitles[2]);
		car_cc = (AutoCompleteTextView) rootView.findViewById(R.id.txtcc);
		btncalculator = (Button) rootView.findViewById(R.id.btn_road_tax_cal);
		spvehiclescheme = (Spinner) rootView.findViewById(R.id.spvehiclescheme);
		spvehicleage = (Spinner) rootView.findViewById(R.id.spvehicleage);
		txt_road_tax_6 = (TextView) rootView.findViewById(R.id.txt_road_tax_6);
		txt_road_tax_12 = (TextView) rootView
				.findViewById(R.id.txt_road_tax_12);
		txt_surcharge_6 = (TextView) rootView.findViewById(R.id.txt_surcharge_6);
		txt_surcharge_12 = (TextView) rootView.findViewById(R.id.txt_surcharge_12);
		txt_total_road_tax_6 = (TextView) rootView
				.findViewById(R.id.txt_total_road_tax_6);
		txt_total_road_tax_12 = (TextView) rootView
				.findViewById(R.id.txt_total_road_tax_12);

		// The adapter field is reused for both spinners; each spinner keeps its own adapter
		// reference, so reassigning the field does not affect the first spinner.
		adapter = ArrayAdapter.createFromResource(mactivity,
				R.array.vehicle_scheme, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spvehiclescheme.setAdapter(adapter);
		adapter = ArrayAdapter.createFromResource(mactivity,
				R.array.Vehicle_Age, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spvehicleage.setAdapter(adapter);

		// For drop down of recently used cubic capacities
		mySQLiteAdapter = new SQLiteAdapter(mactivity);
		mySQLiteAdapter.openToRead();
		// Queries saved entries with key 3, the same key add_new_record receives in the click
		// handler, passing the field's current text.
		sqlresults2 = mySQLiteAdapter.queueAll(3,
				car_cc.getText().toString());
		adapter2 = new ArrayAdapter<String>(mactivity,
				R.layout.my_list_item, sqlresults2);
		car_cc.setAdapter(adapter2);

		btncalculator.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) mactivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(car_cc.getWindowToken(), 0);
				// Saving comes before cal validates, so the typed text is stored whether or not
				// the checks pass.
				mySQLiteAdapter.add_new_record(car_cc.getText().toString(),
						3);
				// Re-runs the query so the value just saved appears among the suggestions.
				onResume();
				cal();
			}
		});

		car_cc.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the Send action triggers a calculation, yet true is returned for every
				// action, so the editor treats all actions as handled.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					btncalculator.performClick();
				}
				return true;
			}
		});
		
		// For adView
		relativeLayout = (RelativeLayout) rootView.findViewById(R.id.adView);
		MobileAds.initialize(mactivity, new OnInitializationCompleteListener() {
			public void onInitializationComplete(final InitializationStatus initializationStatus) {
			}
		});

		adView = new AdView(mactivity);
		adView.setAdListener(new GoogleAdListener(mactivity, adView));
		adView.setAdUnitId(getString(R.string.admob_unit_id_roadtax));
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

	    // For example, 720 px at density 2.0 gives a width of 360.
	    int adWidth = (int) (widthPixels / density);

	    // Get adaptive ad size and return for setting on the ad view.
	    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mactivity,adWidth);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Closes and reopens the store, re-queries with key 3 and swaps in a new adapter, so
		// values saved since the last query are offered.
		mySQLiteAdapter.close();
		mySQLiteAdapter.openToRead();
		sqlresults2 = mySQLiteAdapter.queueAll(3,
				car_cc.getText().toString());
		adapter2 = new ArrayAdapter<String>(mactivity,
				R.layout.my_list_item, sqlresults2);
		car_cc.setAdapter(adapter2);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView opens the store again if the view comes back.
		mySQLiteAdapter.close();
	}

	/*
	 * Road tax base by cubic capacity (before the 0.782 factor):
	 * up to 600 cc: $200.00
	 * 601 - 1000 cc: $200.00 for the first 600cc, $1.00 for every 8cc
	 * 1001 - 1600 cc: $250.00 for the first 1000cc, $3.00 for every 8cc
	 * 1601 - 3000 cc: $475.00 for the first 1600cc, $6.00 for every 8cc
	 * above 3000 cc: $1,525.00 for the first 3000cc, $1.00 for every cc
	 * 
	 * Surcharge by vehicle age option 2 to 6: 1/10, 1/5, 3/10, 2/5 and 1/2
	 * of the road tax; none otherwise.
	 */

	public void cal() {

		// All three checks from clc must pass before parsing; otherwise the else branch shows a
		// dialog and the result views keep their previous values.
		if (clc.checkingtext(car_cc) == true
				&& clc.checkingnumeric(car_cc) == true
				&& clc.checkingInt(car_cc) == true) {

			money = new DecimalFormat("0.00");

			double roadtax = 0;
			double surcharge = 0;
			double roadtax_12 = 0;
			Long m = 1L;
			
			double car_cc_double = Double.parseDouble(car_cc.getText().toString());
			
			// For Road Tax based on Cubic Capacity 
			
			if (car_cc_double <= 600.000) {
				roadtax = 200.000;
			} else if (car_cc_double <= 1000.000
					&& car_cc_double > 600.000) {
				
				roadtax = 200.000 
						+ (Double.parseDouble(car_cc.getText().toString()) 
								- 600.000) * 0.125;
				
			} else if (car_cc_double <= 1600.000
					&& car_cc_double > 1000.000) {
				roadtax = 250.000 
						+ (car_cc_double - 1000.000) * 0.375;
			} else if (car_cc_double <= 3000 
					&& car_cc_double > 1600) {
				
				roadtax = 475.000 + (car_cc_double - 1600) * 0.75;
				
			} else {
				
				roadtax = 1525.000 + (car_cc_double - 3000);
				
			}

			// Worked example: 1600 cc gives 475, times 0.782 is 371.45, rounded up to 372.
			roadtax = Math.ceil(roadtax
					* 0.782);
			
			// For Surcharge 
			m = spvehicleage.getSelectedItemId() + 1;

			if (m == 2L) {
				surcharge = roadtax / 10.000;
			} else if (m == 3L) {
				surcharge = roadtax / 5.000;
			} else if (m == 4L) {
				surcharge = roadtax * 3 / 10;
			} else if (m == 5L) {
				surcharge = roadtax * 2 / 5;
			} else if (m == 6L) {
				surcharge = roadtax / 2.000;
			}
			
			// Example: option 3 on a base of 372 gives 372 / 5 = 74.4, rounded up to 75.
			surcharge = Math.ceil(surcharge);
			
			// For Vehicle Scheme
			m = spvehiclescheme.getSelectedItemId() + 1;
			
			// Scheme option 1 shows both periods; any other option shows only a 12-month figure
			// and sets the 6-month cells to "N.A.".
			if (m != 1L) {
				// Doubles the 6-month total; option 2 then deducts 800 with a floor of 50, option
				// 3 deducts 500 with a floor of 70, and any other option keeps the plain double.
				// Example: 372 + 75 = 447, doubled to 894, becomes 94 under option 2; for 1000 cc
				// with no surcharge, 196 doubled is 392, and less 800 that is negative, so it
				// becomes 50.
				roadtax_12 = (roadtax + surcharge) * 2;
				if (m == 2L) {
					roadtax_12 -= 800;
					if (roadtax_12 > 50) {
						roadtax_12 = roadtax_12;
					} else {
						roadtax_12 = 50;
					}
				} else if (m == 3L) {
					roadtax_12 -= 500;
					if (roadtax_12 > 70) {
						roadtax_12 = roadtax_12;
					} else {
						roadtax_12 = 70;
					}
				}
				txt_road_tax_6.setText("N.A.");
				// The 12-month road tax and total cells show the same value here, while the
				// surcharge, already included in it, is also listed separately.
				txt_road_tax_12.setText(Double.toString(roadtax_12));
				txt_surcharge_6.setText("N.A.");
				txt_surcharge_12.setText(Double.toString(surcharge));
				txt_total_road_tax_6.setText("N.A.");
				txt_total_road_tax_12.setText(Double.toString(roadtax_12));
			} else {
				txt_road_tax_6.setText(Double.toString(roadtax));
				// The 12-month figures are the 6-month ones doubled; in the example, 372, 75 and
				// 447 become 744, 150 and 894.
				txt_road_tax_12.setText(Double.toString(roadtax * 2));
				txt_surcharge_6.setText(Double.toString(surcharge));
				txt_surcharge_12.setText(Double.toString(surcharge * 2));
				txt_total_road_tax_6.setText(Double.toString(roadtax
						+ surcharge));
				txt_total_road_tax_12.setText(Double.toString((roadtax+surcharge)*2));	
			}
		} else {
			alertDialog = new AlertDialog.Builder(mactivity).create();
			alertDialog.setTitle("Road Tax Calculator");
			alertDialog
					.setMessage("Please enter the request numbers, numeric value or Cubic Capacity!");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.show();
		}
	}

	// for action bar
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.other_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {

		case R.id.action_reset:
			// Clears the input and shows "0.0" in every result cell, the form Double.toString
			// gives for zero; the spinner choices and saved suggestions are left untouched.
			car_cc.setText("");
			txt_road_tax_6.setText("0.0");
			txt_road_tax_12.setText("0.0");
			txt_surcharge_6.setText("0.0");
			txt_surcharge_12.setText("0.0");
			txt_total_road_tax_6.setText("0.0");
			txt_total_road_tax_12.setText("0.0");
			return true;
		}

		// Returning false lets the activity or other fragments handle every item except reset,
		// such as the home-as-up item enabled in onCreateView.
		return false;
	}

}
