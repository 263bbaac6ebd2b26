/*
 * Works out the largest car loan that a chosen monthly instalment can repay under flat interest,
 * and shows that amount with its interest part, in a fragment that also hosts a banner ad.
 * onAttach creates the SQLite helper and the validator instance. onCreateView sets up the action
 * bar, binds the views, fills the suggestion lists of both input fields from the store and wires
 * the button. A click saves both typed values, reloads the suggestions through onResume and then
 * runs calaffordable. The store is opened in onCreateView, reopened in onResume and closed in
 * onDestroyView.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

public class AffordableLoanFragment extends Fragment {
    public View rootView;
    private Spinner numberofyear_spinner;
    private AutoCompleteTextView interestrate,monthlypayment;
    private Button btcalculate;
    private TextView affordableamount, interestamount;
    /**
     * These hold the results of the last calculation and stay null until calaffordable has run
     * with valid input.
     */
    private Double affordableamounta,totalpaybank,totalpayinterest,interesta;
    /**
     * Created in onAttach with the activity, so it exists before onCreateView opens it for
     * reading.
     */
    private SQLiteAdapter mySQLiteAdapter;
    /**
     * Suggestion lists for the interest rate field (key 5) and the monthly payment field (key 6);
     * each query of the store replaces them rather than adding to them.
     */
    public ArrayList sqlresults5 = new ArrayList();
    public ArrayList sqlresults6 = new ArrayList();
    public ArrayAdapter<String> adapter5, adapter6;
    /**
     * Host activity kept from onAttach; onCreateView, the click handler and the ad code all use
     * it, so they run only while the fragment is attached.
     */
    public Activity mactivity;
    private RelativeLayout relativeLayout;
    public CarLoanCalculatorFragment clc;
    private AlertDialog alertDialog;
    private AdView adView;
    private AdView _adView = null;
    private function func = new function();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mySQLiteAdapter = new SQLiteAdapter(activity);
        // This instance is never attached and is used only to call checkingnumeric for input
        // validation.
        clc = new CarLoanCalculatorFragment();
        this.mactivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ActionBar actionBar = mactivity.getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_affordableloan);
        // Inflate the layout for this fragment
        rootView= inflater.inflate(R.layout.affordable, container, false);
        // The title at index 4 of the drawer items becomes this screen's title.
        String[] mTitles = getResources()
                .getStringArray(R.array.nav_drawer_items);
        mactivity.setTitle(mTitles[4]);

        //find resource file
        numberofyear_spinner= (Spinner) rootView.findViewById(R.id.numberofyear);
        interestrate = (AutoCompleteTextView) rootView.findViewById(R.id.txtinterestrate);
        monthlypayment = (AutoCompleteTextView) rootView.findViewById(R.id.txtmonthlypayment);
        btcalculate = (Button) rootView.findViewById(R.id.btcalculate);
        affordableamount = (TextView) rootView.findViewById(R.id.totalaffordableamount);
        interestamount = (TextView) rootView.findViewById(R.id.txtinterestamount);

        //Spinner numberofyear_spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mactivity,
                R.array.numberofyearplanets, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        numberofyear_spinner.setAdapter(adapter);

        //AutoCompleteTextView

        mySQLiteAdapter.openToRead();
        // Each query passes the field's key with its current text; when the view is first created
        // both fields are still empty.
        sqlresults5 = mySQLiteAdapter.queueAll(5,interestrate.getText().toString());
        adapter5 = new ArrayAdapter<String>(mactivity, R.layout.my_list_item, sqlresults5);
        // Set the adapter
        interestrate.setAdapter(adapter5);

        //monthlypayment
        sqlresults6 = mySQLiteAdapter.queueAll(6,monthlypayment.getText().toString());
        adapter6 = new ArrayAdapter<String>(mactivity, R.layout.my_list_item, sqlresults6);
        // Set the adapter
        monthlypayment.setAdapter(adapter6);

        //Cal Affordable Loan
        btcalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Hide keyboard
                InputMethodManager imm =
                        (InputMethodManager) mactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(interestrate.getWindowToken(), 0);

                //Add record to transaction record
                mySQLiteAdapter.add_new_record(interestrate.getText().toString(),5);
                mySQLiteAdapter.add_new_record(monthlypayment.getText().toString(),6);
                // Called directly so the store is reopened and both suggestion adapters are
                // rebuilt, which makes the values just saved show up at once; this also runs
                // super.onResume again.
                onResume();
                calaffordable();
            }
        });
        //When user typed SEND to calculate
        interestrate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the SEND action starts a calculation, but true is returned for every
                // action, so other editor actions are consumed and do nothing.
                if(i== EditorInfo.IME_ACTION_SEND){
                    btcalculate.performClick();
                }
                return true;
            }
        });

        //ads
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.adView);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(mactivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = new AdView(mactivity);
        adView.setAdListener(new GoogleAdListener(mactivity, adView));
        adView.setAdUnitId(getString(R.string.admob_unit_id_affordable));

        // The ad view has to be in the layout before loadBanner sizes and loads it.
        relativeLayout.addView(adView);
        loadBanner();

        return rootView;
    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // setTestDeviceIds marks requests from the listed device as test requests; the
        // configuration is set globally on MobileAds before the ad loads.
        List<String> testDevices = Collections.singletonList("B804B9803456129DDE2529F5983FD5E5");
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The adaptive size depends on the current screen width, so it is worked out at load time.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {
        Display display = mactivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Turns pixels into density-independent units and truncates the result; a screen 1080 px
        // wide at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(mactivity, adWidth);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload current result
        mySQLiteAdapter.close();
        // Closing first lets the reopen work whether or not the store is already open, for example
        // right after onCreateView has opened it.
        mySQLiteAdapter.openToRead();
        sqlresults5 = mySQLiteAdapter.queueAll(5,interestrate.getText().toString());
        adapter5 = new ArrayAdapter<String>(mactivity, R.layout.my_list_item, sqlresults5);
        // Set the adapter
        interestrate.setAdapter(adapter5);

        //monthlypayment
        sqlresults6 = mySQLiteAdapter.queueAll(6,monthlypayment.getText().toString());
        adapter6 = new ArrayAdapter<String>(mactivity, R.layout.my_list_item, sqlresults6);
        // Set the adapter
        monthlypayment.setAdapter(adapter6);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView opens the store again if the view comes back.
        mySQLiteAdapter.close();
    }

    /**
     * Reads the monthly payment, the interest rate and the selected number of years, then writes
     * the results to the two text views; on invalid input it shows a dialog and leaves the earlier
     * results as they are.
     */
    public void calaffordable(){

        // The pattern "0.00" always gives two decimal places, so 53333.333 becomes 53333.33.
        DecimalFormat df = new DecimalFormat("0.00");
        // A new dialog is built on every call but is shown only for invalid input.
        alertDialog = new AlertDialog.Builder(mactivity).create();
        alertDialog.setTitle("Car Loan Calculator");

//       Check Validation and cal Affordabe Loan
        if (clc.checkingnumeric(monthlypayment)&& clc.checkingnumeric(interestrate)){
            //Calculate total pay in bank
            totalpaybank=Double.parseDouble(monthlypayment.getText().toString())*(Double.parseDouble(numberofyear_spinner.getItemAtPosition((int)numberofyear_spinner.getSelectedItemId()).toString())*12);
            //Calculate Interest amount
            interesta=(Double.parseDouble(interestrate.getText().toString())*Double.parseDouble(numberofyear_spinner.getItemAtPosition((int)numberofyear_spinner.getSelectedItemId()).toString()))/100;
            //Calulate Affordable Loan
            affordableamounta = totalpaybank/(interesta+1);
            affordableamount.setText(df.format(affordableamounta));
            //Calculate paid interest amount
            totalpayinterest=totalpaybank-affordableamounta;
            interestamount.setText(df.format(totalpayinterest));
        }
        else {
            alertDialog.setMessage("Please enter the request numbers or numeric value!.");
            // The OK button only closes the dialog.
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
        }
    }

}
