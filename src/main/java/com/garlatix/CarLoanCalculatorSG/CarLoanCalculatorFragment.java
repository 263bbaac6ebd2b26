/*
 * Runs a flat-rate car loan calculator screen that reads a loan amount, an annual interest rate
 * and a period from a spinner, then shows the monthly installment, total interest and yearly
 * interest. An optional advanced panel derives the loan amount from a car price and a down payment
 * as they are typed. Amounts and rates the user enters are saved in a local store and reloaded as
 * autocomplete suggestions on resume and after each calculation. The options menu opens a
 * comparison dialog, shares the last result as text, or resets the fields. An adaptive banner ad
 * is loaded into a container in the layout.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Calculated values are kept in fields, so the comparison dialog and the share text reuse the last
 * calculation rather than the current input.
 */
public class CarLoanCalculatorFragment extends Fragment {

	private Spinner periodmonth;
	private AutoCompleteTextView loadamount;
	private AutoCompleteTextView interestrate;
	private TextView monthlyint;
	private Button btsend;
	/**
	 * Holds yearly interest rather than a yearly installment: the loan amount times rate/100, as
	 * set by calculate.
	 */
	public double yearInstallment = 0;
	/**
	 * These results keep their old values until calculate runs again, and that includes after a
	 * reset from the menu.
	 */
	public double Totalinterest = 0;
	public double Totalamount = 0;
	public double monthlyInstallment = 0;
	private AlertDialog alertDialog;
	private TextView yearlyinterstpaid;

	/**
	 * Number of months from the last calculate, as text, which is handed to the comparison dialog;
	 * it is "0" before any calculation.
	 */
	public String monthcount = "0";
	public View rootView;
	private Button btn_cal_advance;
	private RelativeLayout layout_cal_advance;

	static final int DIALOG_PAUSED_ID = 0;
	static final int DIALOG_GAMEOVER_ID = 1;
	// -------- db
	private SQLiteAdapter mySQLiteAdapter;
	private boolean isFinalized = false;
	/**
	 * Suggestion lists from the store: type 1 holds loan amounts and type 2 holds interest rates,
	 * matching the type codes used in add_new_record.
	 */
	public ArrayList sqlresults = new ArrayList();
	public ArrayList sqlresults2 = new ArrayList();
	public ArrayAdapter<String> adapter;
	public ArrayAdapter<String> adapter2;
	public Activity mactivity;
	public DecimalFormat money;
	/**
	 * Parsed inputs of the last calculate; share prints these rather than the current field text.
	 */
	double loadamount_d = 0;
	double interestrate_d = 0;
	/**
	 * Period in years, so 60 months gives 5.0.
	 */
	double installperiod_d = 0;
	private TextView totalinterstpaid;
	// bt advance
	private EditText edit_car_price;
	private EditText edit_down_payment;
	private RadioGroup radioGroup_payment_type;
	private RadioButton paymentTypeButton;
	
// ad
		private RelativeLayout relativeLayout;
		private AdView adView;
	
	//GOOGLE ADVIEW
	private AdView _adView = null;
	
	/**
	 * Loan amount derived by the advanced panel, which is then written into the loan amount field.
	 */
	private double total_loan_amount = 0;
	private function func = new function();
    @Override
    public void onAttach(Activity activity) {
            super.onAttach(activity);

            // The store is created here with the activity, so it exists before onCreateView opens
            // it.
            mySQLiteAdapter = new SQLiteAdapter(activity);
            mactivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Needed so that the framework calls onCreateOptionsMenu and onOptionsItemSelected on
            // this fragment.
            setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {

            // Uses the activity saved in onAttach, which runs before this method.
            ActionBar actionBar = this.mactivity.getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(R.drawable.ic_launcher);
            setHasOptionsMenu(true);
            
            rootView = inflater.inflate(R.layout.carloancal, container,
                            false);
            String[] menu_title = getResources().getStringArray(
                            R.array.nav_drawer_items);
            // The title is the first entry of the drawer item list.
            mactivity.setTitle(menu_title[0]);

            money = new DecimalFormat("0.00");

            periodmonth = (Spinner) rootView.findViewById(R.id.periodmonth);
            loadamount = (AutoCompleteTextView) rootView
                            .findViewById(R.id.loadamount);
            interestrate = (AutoCompleteTextView) rootView
                            .findViewById(R.id.interestrate);
            monthlyint = (TextView) rootView.findViewById(R.id.monthlyint);
            btsend = (Button) rootView.findViewById(R.id.btsend);
            yearlyinterstpaid = (TextView) rootView
                            .findViewById(R.id.yearlyinterstpaid);
            btn_cal_advance = (Button) rootView.findViewById(R.id.btn_cal_advance);
            layout_cal_advance = (RelativeLayout) rootView
                            .findViewById(R.id.layout_cal_advance);
            
            edit_car_price = (EditText) rootView
                    .findViewById(R.id.edit_car_price);
            edit_down_payment = (EditText) rootView
                    .findViewById(R.id.edit_down_payment);
            radioGroup_payment_type = (RadioGroup) rootView
                    .findViewById(R.id.radioGroup_payment_type);
            
            totalinterstpaid = (TextView) rootView
                            .findViewById(R.id.totalinterstpaid);
            // ------------ db
            mySQLiteAdapter.openToRead();
            // The store was opened just above; these queries and the ones in onResume depend on
            // that.
            sqlresults = mySQLiteAdapter.queueAll(
                            1,
                            loadamount.getText().toString());
            this.adapter = new ArrayAdapter(mactivity, R.layout.my_list_item,
                            sqlresults);
            loadamount.setAdapter(adapter);
            sqlresults2 = mySQLiteAdapter.queueAll(
                            2,
                            interestrate.getText().toString());
            this.adapter2 = new ArrayAdapter(mactivity, R.layout.my_list_item,
                            sqlresults2);
            interestrate.setAdapter(adapter2);

            // The send key on the rate field acts like pressing the calculate button. Returning
            // true consumes every editor action, including actions other than send.
            interestrate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                    btsend.performClick();
                            }
                            return true;
                    }
            });

            // ---------------load month
            final ArrayAdapter<CharSequence> spaceAdapter = ArrayAdapter
                            .createFromResource(mactivity, R.array.planets,
                                            android.R.layout.simple_spinner_item);
            spaceAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            periodmonth.setAdapter(spaceAdapter);
            // Position 4 maps to months[4] = 60 in calculate, so the default period is five years.
            periodmonth.setSelection(4);

            // ---------------------------- on click event
            btsend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Hide the keyboard
                            InputMethodManager imm = (InputMethodManager) mactivity
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                            interestrate.getWindowToken(), 0);

                            // Saving first means the onResume call at the end of calculate
                            // rebuilds the suggestions after these entries are stored.
                            add_new_record();
                            calculate();

                    }

            });
            btn_cal_advance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// Toggles the advanced panel; calculate collapses it again after each run.
                    	if(layout_cal_advance.getVisibility() == View.VISIBLE){
                    		layout_cal_advance.setVisibility(View.GONE);
                    	}else{
                    		layout_cal_advance.setVisibility(View.VISIBLE);
                    	}
                    }

            });

            // Recalculate the loan amount whenever price, down payment or payment type changes
            edit_car_price.addTextChangedListener(new TextWatcher() {
                public void  beforeTextChanged(CharSequence s, int start, int count, int after){}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                	// Each edit rewrites the loan amount field from the price and down payment,
                	// which overwrites anything typed there directly.
                	cal_loan_amount_advance();

                }

            });
            edit_down_payment.addTextChangedListener(new TextWatcher() {
                public void  beforeTextChanged(CharSequence s, int start, int count, int after){}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                	cal_loan_amount_advance();

                }

            });
            radioGroup_payment_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
                	// Switching between amount and percentage recomputes the loan amount from the
                	// same inputs.
                	cal_loan_amount_advance();
                }
            });
            
            // Container that holds the banner ad
            relativeLayout = (RelativeLayout) rootView.findViewById(R.id.adView);

            
    		// Initialize the Mobile Ads SDK.
    		MobileAds.initialize(mactivity,  new OnInitializationCompleteListener() {
    		    @Override
    		    public void onInitializationComplete(InitializationStatus initializationStatus) {}
    		});
    			
    		// The ad view is built in code, and its listener hides it until an ad has loaded.
    		adView = new AdView(mactivity);
    		adView.setAdListener(new GoogleAdListener(mactivity, adView));
    		adView.setAdUnitId(getString(R.string.admob_unit_id_carloan));
    		
    		// The view is attached before loadBanner sizes it and requests the ad.
    		relativeLayout.addView(adView);

    		loadBanner();

            return rootView;
    }
    
    /**
     * Builds the request, sets the SDK-wide test device configuration, sizes the ad to the screen
     * width and loads it; adView must already exist.
     */
    private void loadBanner() {
        AdRequest adRequest =
            new AdRequest.Builder()
                .build();

    	List<String> testDeviceIds = Collections.singletonList("49CA896C3F3F33E74A639C3F4531F5DB");
		// This configuration applies to the Mobile Ads SDK as a whole and is set before loadAd, so
		// it covers this request.
		RequestConfiguration configuration =
		    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);

        // Determine the screen width to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size and load the ad.
        adView.setAdSize(adSize);
        
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units, so 1080 px at density
     * 3.0 gives 360. It then asks for an anchored adaptive banner of that width for the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = mactivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                mactivity, adWidth);
    }
    
    /**
     * Derives the loan amount from car price and down payment and writes it into the loan amount
     * field. An empty field, or partial text such as "." while typing, counts as 0.
     */
    private void cal_loan_amount_advance(){
    	int down_payment_len = (edit_down_payment.getText().toString()).length();
        double _down_payment = 0;
        // The text is parsed only if checkingnumeric accepts it; Double.parseDouble then reads the
        // same text.
        if(down_payment_len > 0 && checkingnumeric(edit_down_payment)){
        	_down_payment = Double.parseDouble(edit_down_payment.getText().toString());	
        }
        
        int car_price_len = (edit_car_price.getText().toString()).length();
        double _car_price = 0;
        if(car_price_len > 0 && checkingnumeric(edit_car_price)){
        	_car_price = Double.parseDouble(edit_car_price.getText().toString());	
        }
        
        // Down payment is either an absolute amount ("$") or a percentage of the car price
        int selectedId = radioGroup_payment_type.getCheckedRadioButtonId();
        paymentTypeButton = (RadioButton) rootView.findViewById(selectedId);
        // Example with price 100000 and down payment 30: with "$" the loan is 99970, and otherwise
        // 30 is read as a percent, giving 100000 − 0.30 × 100000 = 70000.
        if(paymentTypeButton.getText().equals("$")){
        	total_loan_amount = _car_price - _down_payment;
        }else{
        	total_loan_amount = _car_price - ((_down_payment/100) * _car_price) ;
        }
        
        // Written with two decimals, such as "70000.00", which calculate parses back; a down
        // payment above the price gives a negative amount.
        loadamount.setText(money.format(total_loan_amount));
    }
    

    /**
     * Saves the current loan amount as type 1 and the rate as type 2 for later suggestions. Texts
     * need at least 3 and 2 characters, so "500" and "2.5" are saved while "50" and "3" are not.
     * Text is saved as typed, without a numeric check.
     */
    public void add_new_record() {
            if (loadamount.getText().toString().length() >= 3) {
                    mySQLiteAdapter.add_new_record(
                                    loadamount.getText().toString(),
                                    1);
            }
            if (interestrate.getText().toString().length() >= 2) {
            mySQLiteAdapter.add_new_record(interestrate.getText().toString(),
                            2);
            }
    }

    @Override
    public void onResume() {
            super.onResume();

            // The store is closed and reopened before re-querying, so both suggestion lists are
            // rebuilt from fresh queries; calculate calls this method directly to do the same
            // after saving.
            mySQLiteAdapter.close();
            mySQLiteAdapter.openToRead();

            sqlresults = mySQLiteAdapter.queueAll(
                            1,
                            loadamount.getText().toString());
            // New adapters replace the old ones rather than updating their lists.
            this.adapter = new ArrayAdapter(mactivity, R.layout.my_list_item,
                            sqlresults);
            loadamount.setAdapter(adapter);

            sqlresults2 = mySQLiteAdapter.queueAll(
                            2,
                            interestrate.getText().toString());
            this.adapter2 = new ArrayAdapter(mactivity, R.layout.my_list_item,
                            sqlresults2);
            interestrate.setAdapter(adapter2);
    }

    @Override
    public void onDestroyView() {
            super.onDestroyView();
            // onCreateView opens the store again if the view comes back.
            mySQLiteAdapter.close();
    }

    /**
     * Flat-rate calculation: yearly interest is loan × rate/100, and total interest is yearly
     * interest × years. The monthly installment is (loan + total interest) / months. For example,
     * 50000 at 2.5 over 60 months gives 1250 a year, 6250 in total, 56250 overall and 937.50 a
     * month.
     */
    public void calculate() {
            try {
                    // The spinner position indexes this array, so entry n is taken as (n+1) × 12
                    // months; a position past the tenth entry throws and ends in the catch.
                    Integer[] months = new Integer[] { 12, 24, 36, 48, 60, 72,
                                    84, 96, 108, 120 };
                    alertDialog = new AlertDialog.Builder(mactivity).create();
                    alertDialog.setTitle("Car Loan Calculator");
                    // An empty field counts as 0. Non-numeric text makes parseDouble throw, and
                    // the catch shows the exception message in the monthly field.
                    if (checkingtext(loadamount)) {
                            loadamount_d = Double.parseDouble(loadamount.getText()
                                            .toString());
                    } else {
                            loadamount_d = 0;
                    }
                    if (checkingtext(interestrate)) {
                            interestrate_d = Double.parseDouble(interestrate.getText()
                                            .toString());
                    } else {
                            interestrate_d = 0;
                    }
                    monthcount = Integer.toString(months[(int) periodmonth
                                    .getSelectedItemId()]);
                    // Years for the share text, so 60 / 12 = 5.0.
                    installperiod_d = Double.parseDouble(Integer
                                    .toString(months[(int) periodmonth.getSelectedItemId()]))
                                    / 12;
                    yearInstallment = loadamount_d * (interestrate_d / 100);
                    Totalinterest = yearInstallment
                                    * (Double.parseDouble(Integer
                                                    .toString(months[(int) periodmonth
                                                                    .getSelectedItemId()])) / 12);
                    Totalamount = loadamount_d + Totalinterest;
                    // The month count is at least 12, so this never divides by zero; a zero loan
                    // or zero rate only yields smaller figures.
                    monthlyInstallment = Totalamount
                                    / Double.parseDouble(Integer
                                                    .toString(months[(int) periodmonth
                                                                    .getSelectedItemId()]));
                    layout_cal_advance.setVisibility(View.GONE);
                    monthlyint.setText(money.format(monthlyInstallment));
                    totalinterstpaid.setText(money.format(Totalinterest));
                    yearlyinterstpaid.setText(money.format(yearInstallment));
                    isFinalized = true;
                    // Rebuilds the suggestion lists so the values saved by add_new_record are
                    // offered.
                    this.onResume();
            } catch (Exception e) {
                    monthlyint.setText(e.getMessage().toString());
            }

    }

    /**
     * Checks only for empty text, leaving the question of whether it is a number to the parse in
     * calculate.
     */
    public boolean checkingtext(EditText edit_text_ref) {
            if (edit_text_ref.getText().toString().length() == 0) {
                    return false;
            }
            return true;
    }

    /**
     * Accepts text that parses as an int, or failing that as a float, such as "12" or "12.5"; "."
     * and empty text are rejected.
     */
    public boolean checkingnumeric(EditText edit_text_ref) {
            try {
                    Integer.parseInt(edit_text_ref.getText().toString());
            } catch (NumberFormatException e) {
                    if (checkingFloat(edit_text_ref)) {
                            return true;
                    } else {
                            return false;
                    }
            }
            return true;
    }

    public boolean checkingFloat(EditText edit_text_ref) {
            try {
                    Float.parseFloat(edit_text_ref.getText().toString());
            } catch (NumberFormatException e) {
                    return false;
            }
            return true;
    }

    /**
     * True when the text is an int equal to its absolute value, so 5 and 0 pass and -5 fails;
     * "2.5" or empty text gives false.
     */
    public boolean checkingInt(EditText num1) {
            try {
                    int numbers = Integer
                                    .parseInt(num1.getText().toString());
                    int absolute = Math.abs(numbers);
                    if (numbers == absolute) {
                            return true;
                    }
            } catch (NumberFormatException e) {
                    return false;
            }
            return false;
    }

    /**
     * Reports whether the package named by the argument is installed: a successful getPackageInfo
     * means yes, and NameNotFoundException means no.
     */
    public boolean appInstalledOrNot(String uri) {
            PackageManager pm = mactivity.getPackageManager();
            boolean app_installed = false;
            try {
                    pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
            }
            return app_installed;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.main, menu);
            super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Handle item selection
            alertDialog = new AlertDialog.Builder(mactivity).create();
            alertDialog.setTitle("Car Loan Calculator");
            switch (item.getItemId()) {
            case R.id.action_Comparison:
                    if (loadamount.getText().toString().length() > 0) {
                            // The dialog gets the amount and rate as text from the fields, but
                            // total interest and the monthly installment from the last calculate.
                            // Before any calculation those show 0.00, and after unrecalculated
                            // edits they may not match the text.
                            MyCustomDialogCamparison cdd = new MyCustomDialogCamparison(
                                            mactivity, monthcount, loadamount.getText()
                                                            .toString(), interestrate
                                                            .getText().toString(), money
                                                            .format(Totalinterest), money
                                                            .format(monthlyInstallment),
                                            new OnReadyListener2());

                            cdd.show();
                    } else {
                            Toast.makeText(mactivity.getApplicationContext(),
                                            "Please fill in load amount.",
                                            Toast.LENGTH_LONG).show();
                    }

                    return true;

            case R.id.action_share:
                    // share uses the values parsed by the last calculate, not the text now in the
                    // fields; this check only requires the field to be non-empty.
                    if (loadamount.getText().toString().length() > 0) {
                            share();
                    } else {
                            Toast.makeText(mactivity.getApplicationContext(),
                                            "Please fill in load amount.",
                                            Toast.LENGTH_LONG).show();
                    }

                    return true;
            case R.id.action_reset:
                    // Clearing price and down payment fires their watchers, which rewrite the loan
                    // amount field, so that field is cleared after them.
                    edit_car_price.setText("");
                    edit_down_payment.setText("");
                    loadamount.setText("");
                    interestrate.setText("");
                    // Only the displayed results are reset; the stored result fields keep their
                    // last values for share and the comparison dialog.
                    monthlyint.setText("0.0");
                    yearlyinterstpaid.setText("0.0");
                    totalinterstpaid.setText("0.0");
                    return true;
            default:
                    // Returning false leaves unhandled items to other handlers.
                    return false;
            }
    }

    /**
     * Callback for the comparison dialog that ignores the value passed back.
     */
    private class OnReadyListener2 implements MyCustomDialogCamparison.ReadyListener {
            @Override
            public void ready(String name) {
            }
    }

    public void share() {

            String app_name = getString(R.string.app_name);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + app_name
                            + " ]  ");
            // Lines are separated by "\n\r" pairs. The rate prints as a raw double such as 2.5,
            // and the period prints in years such as 5.0.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Loan Amount : "
                            + money.format(loadamount_d) + "\n\r\n\rInterest Rate : "
                            + interestrate_d + "\n\r\n\rInstallment Period : "
                            + installperiod_d + " Year(s)\n\r\n\rMonthly installment : "
                            + money.format(monthlyInstallment)
                            + "\n\r\n\rTotal Interest Paid : "
                            + money.format(Totalinterest)
                            + "\n\r\n\rYearly Interest Paid : "
                            + money.format(yearInstallment) + "\n\r\n\r");
            // The chooser is titled with the app name.
            startActivity(Intent.createChooser(sharingIntent, app_name));
    }

}
