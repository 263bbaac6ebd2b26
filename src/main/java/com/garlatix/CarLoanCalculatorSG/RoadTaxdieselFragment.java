/*
 * Computes a diesel car's road tax from the typed engine capacity and three spinner choices, and
 * shows six-month and twelve-month figures. Entered capacities are stored through SQLiteAdapter
 * under history type 3 and offered back as autocomplete suggestions. onCreateView and onResume
 * reload those suggestions. The adapter is opened in onCreateView and closed in onDestroyView. The
 * button or the keyboard send action stores the input, refreshes the suggestions and runs cal. An
 * adaptive banner ad sized to the screen width fills a container in the layout, and the options
 * menu resets the input and results.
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

public class RoadTaxdieselFragment extends Fragment {
   
	/**
	 * Host activity saved in onAttach; onCreateView, the ad code and cal use it for the action
	 * bar, system services and dialogs.
	 */
	public Activity mactivity;
	public CarLoanCalculatorFragment clc;
	public View rootView;

	public DecimalFormat money;
	/**
	 * Raw list of type-3 history strings from queueAll, rebuilt into adapter2 each time
	 * suggestions reload.
	 */
	public ArrayList sqlresults2 = new ArrayList();
	public ArrayAdapter<String> adapter2;
	public AlertDialog alertDialog;
	
	private AutoCompleteTextView car_cc;
	private Spinner spvehiclescheme,spvehicleage,spfuelscheme;
	private TextView txt_road_tax_6,txt_road_tax_12,txt_surcharge_6,txt_surcharge_12,
	txt_total_road_tax_6,txt_total_road_tax_12;
	/**
	 * Shared by the suggestion loading, the button handler and onDestroyView; it must be open
	 * between onCreateView and onDestroyView for add_new_record and queueAll to work.
	 */
	private SQLiteAdapter mySQLiteAdapter;
	private SQLiteDatabase myDataBase;
	private Button btncalculator;
	private ArrayAdapter adapter;
	private AdView adView;
	private AdView _adView=null;
	private RelativeLayout relativeLayout;
	private function func = new function();
	
	@Override
    public void onAttach(Activity activity) {		 
        super.onAttach(activity);
        // onCreateView replaces this instance with a new one before opening it.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	 ActionBar actionBar = mactivity.getActionBar();
    	 actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setIcon(R.drawable.ic_roadtax);
         
        rootView = inflater.inflate(R.layout.roadtax_diesel, container, false);
        
        String[] navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        // Index 3, the diesel entry, must stay in step with the order of nav_drawer_items.
        mactivity.setTitle(navMenuTitles[3]);
        
        car_cc = (AutoCompleteTextView)rootView.findViewById(R.id.txtcc);       
        btncalculator = (Button)rootView.findViewById(R.id.btn_road_tax_cal);
            
        spvehiclescheme = (Spinner)rootView.findViewById(R.id.spvehiclescheme);
        spvehicleage = (Spinner)rootView.findViewById(R.id.spvehicleage);
        spfuelscheme = (Spinner)rootView.findViewById(R.id.spfuelscheme);
        
        txt_road_tax_6 = (TextView)rootView.findViewById(R.id.txt_road_tax_6);
        txt_road_tax_12 = (TextView)rootView.findViewById(R.id.txt_road_tax_12);
        txt_surcharge_6 = (TextView)rootView.findViewById(R.id.txt_surcharge_6);
        txt_surcharge_12 = (TextView)rootView.findViewById(R.id.txt_surcharge_12);
        txt_total_road_tax_6 = (TextView)rootView.findViewById(R.id.txt_total_road_tax_6);
        txt_total_road_tax_12 = (TextView)rootView.findViewById(R.id.txt_total_road_tax_12);
       
        // One adapter variable is reused for all three spinners; each spinner keeps the adapter it
        // was given, and cal reads their selected positions as item ids.
        adapter = ArrayAdapter.createFromResource(mactivity, R.array.vehicle_scheme, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spvehiclescheme.setAdapter(adapter); 
		
		adapter = ArrayAdapter.createFromResource(mactivity, R.array.Vehicle_Age, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spvehicleage.setAdapter(adapter); 
		
		adapter = ArrayAdapter.createFromResource(mactivity, R.array.fuel_emission, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spfuelscheme.setAdapter(adapter); 	
		
	     
        mySQLiteAdapter = new SQLiteAdapter(mactivity);
        mySQLiteAdapter.openToRead(); 
        // Loads stored capacities of history type 3; the click handler must add records with the
        // same type number for them to show up here.
        sqlresults2 = mySQLiteAdapter.queueAll(3,car_cc.getText().toString());
        adapter2 = new ArrayAdapter<String>(mactivity,R.layout.my_list_item, sqlresults2);  
        car_cc.setAdapter(adapter2);
        
        btncalculator.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) { 
				InputMethodManager imm = (InputMethodManager) mactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(car_cc.getWindowToken(), 0);
				// Stored before cal validates it; add_new_record skips a value already stored
				// under type 3.
				mySQLiteAdapter.add_new_record(car_cc.getText().toString(),3);
				// Calling onResume directly closes and reopens the database and rebuilds the
				// suggestion adapter, so the value just saved appears in the dropdown.
				onResume();
				cal();
			}
        });
        
        // Keyboard "send" action triggers the calculation
        car_cc.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			    if (actionId == EditorInfo.IME_ACTION_SEND) {
			    	btncalculator.performClick();
			    	
			    }
			    // Every action id is reported as handled; only the send action starts a
			    // calculation.
			    return true;
			}
        });
        
        // Container for the ad banner
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.adView);

        // Creating Ad Banner
        MobileAds.initialize(mactivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        
        // The banner is built in code and added to the layout's container; its unit id comes from
        // string resources.
        adView = new AdView(mactivity);
        adView.setAdListener(new GoogleAdListener(mactivity, adView));
        adView.setAdUnitId(getString(R.string.admob_unit_id_roadtax));
        relativeLayout.addView(adView);

        //Loading Ad into Ad Banner
        loadBanner();

        return rootView;
    }
		
	// Loading Ad Banner
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // The test device list is set globally before loading, so listed devices receive test ads.
        List<String> testDeviceIds = Collections.singletonList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        AdSize adSize =getAdSize();
        // Set the adSize
        adView.setAdSize(adSize);
        // loadAd comes after setAdSize because a banner needs its size before it can load.
        adView.loadAd(adRequest);
    }
    
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mactivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts to density-independent pixels, e.g. 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        // Determine banner ad size using the adWidth.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mactivity, adWidth);
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// close needs openToRead to have run, which onCreateView does before the first onResume;
    	// closing first avoids leaving an earlier helper open.
    	mySQLiteAdapter.close();
        mySQLiteAdapter.openToRead(); 
        sqlresults2 = mySQLiteAdapter.queueAll(3,car_cc.getText().toString());
        adapter2 = new ArrayAdapter<String>(mactivity,R.layout.my_list_item, sqlresults2);  
        car_cc.setAdapter(adapter2);   	
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView opens the store again if the view comes back.
        mySQLiteAdapter.close();
    }
    
	/**
	 * Validates the capacity with the three checks on clc. It then builds a base tax by capacity
	 * band, scales it and rounds it up, adds a fuel amount, applies an age surcharge and lays out
	 * the figures by scheme. Any failed check shows an alert instead.
	 */
	public void cal(){
		
    	double dblcc = 0,dblcal_road_tax=0,dblsurcharge=0,dbltot_road_tax=0;
    	
		if (clc.checkingtext(car_cc) && clc.checkingnumeric(car_cc) && clc.checkingInt(car_cc)){
			money = new DecimalFormat("0.00");
			dblcc = Double.parseDouble(car_cc.getText().toString());
			
			// Bands include their upper bound: 1500 cc falls in the 1000 to 1600 band, giving 250
			// + 500 × 0.375 = 437.5.
			if (dblcc <= 600)
				dblcal_road_tax = 200;
			else
			if (dblcc <= 1000 && dblcc > 600)
				dblcal_road_tax = 200 + ((dblcc-600) * 0.125);
			else
			if (dblcc <= 1600 && dblcc > 1000)
				dblcal_road_tax = 250 + ((dblcc-1000) * 0.375);
			else
			if (dblcc <= 3000 && dblcc > 1600)
				dblcal_road_tax = 475+ ((dblcc-1600) * 0.750);
			else
				dblcal_road_tax = 1525+ ((dblcc-3000));	 
			
			// Rounded up after scaling: 437.5 × 0.782 = 342.125 becomes 343.
			dblcal_road_tax = Math.ceil(dblcal_road_tax*0.782);
			
			// fuel scheme
			Long svfl = spfuelscheme.getSelectedItemId()+4;
			// The spinner's item id is its position, so svfl is below 5 only for the first fuel
			// entry: 1500 cc then adds ceil(937.5) = 938, and any other entry adds ceil(300.0) =
			// 300, giving 643.
			if (svfl < 5)
				dblcal_road_tax += Math.ceil(dblcc * 0.625);
			else
				dblcal_road_tax += Math.ceil(dblcc * 0.2);			
			
			Long svl = spvehicleage.getSelectedItemId()+1;
			
			// Positions 1 to 5 give a surcharge of 10% to 50% of the tax so far; position 0 or any
			// later position gives none.
			if (svl == 2)
				dblsurcharge = dblcal_road_tax/10;
			else
			if (svl == 3)
				dblsurcharge = dblcal_road_tax/5;
			else
			if (svl == 4)
				dblsurcharge = 3*dblcal_road_tax/10;
			else
			if (svl == 5)
				dblsurcharge = 2*dblcal_road_tax/5;
			else
			if  (svl == 6)
				dblsurcharge = dblcal_road_tax/2;
			else
				dblsurcharge = 0;
			
			// E.g. tax 643 at position 2 gives 128.6, rounded up to 129.
			dblsurcharge = Math.ceil(dblsurcharge);
			
			long svs = spvehiclescheme.getSelectedItemId() + 1;
			
			// Only the first scheme shows six-month figures, with each twelve-month value double
			// its six-month one.
			if(svs == 1){
				// Values are written with Double.toString, so 343 shows as 343.0.
				txt_road_tax_6.setText(Double.toString(dblcal_road_tax));
				txt_road_tax_12.setText(Double.toString(dblcal_road_tax*2));
				txt_surcharge_6.setText(Double.toString(dblsurcharge));
				txt_surcharge_12.setText(Double.toString(dblsurcharge*2));
				txt_total_road_tax_6.setText(Double.toString(dblcal_road_tax+dblsurcharge));
				txt_total_road_tax_12.setText(Double.toString((dblcal_road_tax+ dblsurcharge)*2));
			}else{
				// Other schemes start from a yearly total: (643 + 129) × 2 = 1544. The second
				// scheme subtracts 800 to give 744 and never goes below 50. The third subtracts
				// 500 and never goes below 70. Any later scheme keeps the full yearly total.
				dbltot_road_tax = (dblcal_road_tax + dblsurcharge)*2;
				if(svs == 2){ //vehicle status scheme
					dbltot_road_tax = dbltot_road_tax - 800;
					
					if(dbltot_road_tax > 50)
						dbltot_road_tax = dbltot_road_tax;
					else
						dbltot_road_tax = 50;
				}
				else 
				if(svs == 3){
					dbltot_road_tax = dbltot_road_tax - 500;
					
					if(dbltot_road_tax > 70)
						dbltot_road_tax = dbltot_road_tax;
					else
						dbltot_road_tax = 70;
				}

				// Six-month fields are marked N.A. for these schemes.
				txt_road_tax_6.setText("N.A.");
				txt_road_tax_12.setText(Double.toString(dbltot_road_tax));
				txt_surcharge_6.setText("N.A.");
				txt_surcharge_12.setText(Double.toString(dblsurcharge));
				txt_total_road_tax_6.setText("N.A.");
				txt_total_road_tax_12.setText(Double.toString(dbltot_road_tax));				
			}			
		}else{
			// if checking fails, give warning!
			alertDialog = new AlertDialog.Builder(mactivity).create();
			alertDialog.setTitle("Road Tax Calculator");
			alertDialog.setMessage("Please enter the request numbers, numeric value or Cubic Capacity!");
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.show();
		}
    }
    
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.other_menu, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }	

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_reset) {
        	// Reset clears the input and all six results to 0.0 but leaves the spinner choices
        	// unchanged.
        	car_cc.setText("");
        	txt_road_tax_6.setText("0.0");
        	txt_road_tax_12.setText("0.0");
        	txt_surcharge_6.setText("0.0");
        	txt_surcharge_12.setText("0.0");
        	txt_total_road_tax_6.setText("0.0");
        	txt_total_road_tax_12.setText("0.0");        	
            return true;
        }
        // Returning false lets the activity or other handlers process items not handled here.
        return false;
    }
}
