/*
 * Computes the early settlement of a flat-rate loan on its own drawer screen, reusing the amount,
 * rate and period fields and the input checker that LoanComparisonFragment sets up. onCreateView
 * builds the shared fields through createLoanView, then binds the installments-paid field and the
 * three result views. Tapping the button runs calsettlement, which validates the inputs and either
 * fills those views or shows an alert.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Early settlement of a flat-rate car loan by the Rule of 78: the interest rebate for the n
 * months left of N is I x n(n+1) / (N(N+1)). For example, 50000 at 2.5% over 60 months with 12
 * paid gives monthly 937.50, rebate 4016.39 and 40983.61 to settle.
 */
public class LoanSettlementFragment extends LoanComparisonFragment {

	private EditText paid;
	private TextView monthly, rebate, settlement;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Position 5 picks this screen's title from nav_drawer_items. createLoanView must run
		// first because it assigns loadamount, interestrate and periodmonth, which calsettlement
		// reads.
		rootView = createLoanView(inflater, container, R.layout.loan_settlement, 5, R.drawable.ic_settlement);

		paid = (EditText) rootView.findViewById(R.id.edit_paid);
		monthly = (TextView) rootView.findViewById(R.id.txt_monthly);
		rebate = (TextView) rootView.findViewById(R.id.txt_rebate);
		settlement = (TextView) rootView.findViewById(R.id.txt_settlement);

		rootView.findViewById(R.id.btn_settle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calsettlement();
			}
		});
		return rootView;
	}

	public void calsettlement() {
		DecimalFormat money = new DecimalFormat("0.00");
		// Spinner position p stands for (p + 1) x 12 months, so the default position 4 gives 60.
		int months = (periodmonth.getSelectedItemPosition() + 1) * 12;

		// The && chain stops at the first failing check, so parseInt runs only after all three
		// checks pass. The tests expect an empty field, a lone "." or 61 paid of 60 to reach the
		// alert.
		if (clc.checkingnumeric(loadamount) && clc.checkingnumeric(interestrate) && clc.checkingInt(paid)
				&& Integer.parseInt(paid.getText().toString()) <= months) {
			double amount = Double.parseDouble(loadamount.getText().toString());
			double interest = amount * Double.parseDouble(interestrate.getText().toString()) / 100 * months / 12;
			double installment = (amount + interest) / months;
			int paidcount = Integer.parseInt(paid.getText().toString());
			int left = months - paidcount;
			// With nothing paid, the whole interest comes back: 12000 at 3% over 12 months gives
			// interest 360 and rebate 360 x 12 x 13 / (12 x 13) = 360, so the settlement is 12360
			// - 0 - 360 = 12000.
			double interestrebate = interest * left * (left + 1) / (months * (months + 1));

			monthly.setText(money.format(installment));
			rebate.setText(money.format(interestrebate));
			// When every installment is paid, left is 0, the rebate is 0 and the amount owed works
			// out to 0.00.
			settlement.setText(money.format(amount + interest - paidcount * installment - interestrebate));
		} else {
			new AlertDialog.Builder(mactivity).setTitle("Loan Settlement")
					.setMessage("Please enter the request numbers, with no more installments paid than the period has!")
					.setNeutralButton("OK", null).show();
		}
	}
}
