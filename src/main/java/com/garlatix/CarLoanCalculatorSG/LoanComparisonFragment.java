package com.garlatix.CarLoanCalculatorSG;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Loan comparison screen: the loan amount, interest rate and period open the comparison table of
 * MyCustomDialogCamparison for the terms around the chosen one.
 */
public class LoanComparisonFragment extends Fragment {

	public Activity mactivity;
	public View rootView;
	public CarLoanCalculatorFragment clc;
	protected EditText loadamount, interestrate;
	protected Spinner periodmonth;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Used only for the input checks.
		clc = new CarLoanCalculatorFragment();
		mactivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = createLoanView(inflater, container, R.layout.loan_comparison, 1, R.drawable.ic_comparison);

		rootView.findViewById(R.id.btn_compare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clc.checkingtext(loadamount)) {
					String months = Integer.toString((periodmonth.getSelectedItemPosition() + 1) * 12);
					new MyCustomDialogCamparison(mactivity, months, loadamount.getText().toString(),
							interestrate.getText().toString(), "", "", null).show();
				} else {
					Toast.makeText(mactivity.getApplicationContext(), "Please fill in load amount.",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		return rootView;
	}

	/**
	 * Sets the action bar icon and the title of this drawer position, then binds the loan amount,
	 * interest rate and period that the settlement screen shares.
	 */
	protected View createLoanView(LayoutInflater inflater, ViewGroup container, int layout, int position, int icon) {
		ActionBar actionBar = mactivity.getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(icon);

		View view = inflater.inflate(layout, container, false);
		String[] navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		mactivity.setTitle(navMenuTitles[position]);

		loadamount = (EditText) view.findViewById(R.id.loadamount);
		interestrate = (EditText) view.findViewById(R.id.interestrate);
		periodmonth = (Spinner) view.findViewById(R.id.periodmonth);

		// The planets array runs from 12 to 120 months in steps of 12, as on the calculator.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mactivity,
				R.array.planets, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		periodmonth.setAdapter(adapter);
		periodmonth.setSelection(4);
		return view;
	}
}
