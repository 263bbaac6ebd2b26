/*
 * Shows a pop-up table comparing a flat-rate car loan over five repayment terms around the term
 * the user chose. The constructor only stores the raw strings. onCreate parses them, picks a
 * window of five terms 12 months apart, and fills a 5-by-3 grid of text views with each term's
 * label, monthly instalment and total interest. Interest is amount × rate/100 × whole years, where
 * whole years is the month count divided by 12 with integer division, and the instalment is
 * (amount + interest) / months. The row for the chosen term is coloured red, and the close button
 * dismisses the dialog.
 */
package com.garlatix.CarLoanCalculatorSG;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;

public class MyCustomDialogCamparison extends Dialog {

	/**
	 * Inputs as entered by the user: term in months, principal, and yearly flat rate in percent.
	 */
	private String monthcount;
	private String loanamount;
	private String interestrate;

	private String Totalinterest;
	private String monthlyInstallment;

	/**
	 * Formats every amount with exactly two decimals; it is created in onCreate before any row is
	 * filled.
	 */
	DecimalFormat money;
	
	TextView tvName;
    // dialog interface listener
    private ReadyListener readyListener;
    
    /**
     * One-method callback carrying a string; the constructor keeps the instance given to it.
     */
    public interface ReadyListener {
        public void ready(String value);
    }

	/**
	 * Only stores the arguments. Parsing waits until onCreate, so a month count or amount that is
	 * not a number throws NumberFormatException when the dialog is created, not when it is
	 * constructed.
	 */
	public MyCustomDialogCamparison(Context context, String month, String amount,
			String rate, String totalinterest, String installment, 
			ReadyListener readyListener) {
		super(context);
		monthcount=month;
		loanamount=amount;
		Totalinterest=totalinterest;
		monthlyInstallment=installment;
		interestrate = rate;
		this.readyListener = readyListener;

	}

	/**
	 * Inflates the comparison layout, wires the close button, then computes all five rows from the
	 * stored strings in one pass.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comprisontable);
		setTitle("Comparison Table");

		// The close button's listener just dismisses the dialog.
		final Button btnclose = (Button) findViewById(R.id.btnclose);
		btnclose.setOnClickListener(new OKListener());

	
			// Grid cells are named txtRC. R is the row, 1 to 5 from shortest to longest term. C is
			// the column: 1 for the term label, 2 for the monthly instalment, 3 for the total
			// interest.
			TextView txt11,txt12,txt13,txt21,txt22,txt23,
			txt31,txt32,txt33,txt41,txt42,txt43,txt51,txt52,txt53;
			
			 txt11=(TextView)findViewById(R.id.txt11);
			 txt12=(TextView)findViewById(R.id.txt12);
			 txt13=(TextView)findViewById(R.id.txt13);
			
			 txt21=(TextView)findViewById(R.id.txt21);
			 txt22=(TextView)findViewById(R.id.txt22);
			 txt23=(TextView)findViewById(R.id.txt23);
			
			 txt31=(TextView)findViewById(R.id.txt31);
			 txt32=(TextView)findViewById(R.id.txt32);
			 txt33=(TextView)findViewById(R.id.txt33);
			
			 txt41=(TextView)findViewById(R.id.txt41);
			 txt42=(TextView)findViewById(R.id.txt42);
			 txt43=(TextView)findViewById(R.id.txt43);
			
			 txt51=(TextView)findViewById(R.id.txt51);
			 txt52=(TextView)findViewById(R.id.txt52);
			 txt53=(TextView)findViewById(R.id.txt53);

			
			 money = new DecimalFormat("0.00");

	
		// An empty rate is read as 0, so parsing below succeeds and every row shows zero interest;
		// any other non-numeric rate still throws.
		if(interestrate.length() <= 0)
			interestrate = "0";
			// Picks the five-term window. Terms of 24 or more, except exactly 72, go to the inner
			// branches. Shorter terms and exactly 72 start the table at the chosen term and add
			// 12, 24, 36 and 48 months.
			if((Integer.parseInt(monthcount) >= 24) && (Integer.parseInt(monthcount) != 72))
			{
			// For 24 months the rows are 12, 24, 36, 48 and 60, so no row falls below 12 months,
			// and the chosen term is the second row.
			if(Integer.parseInt(monthcount) == 24)
			{
				// Integer division keeps whole years: (24 - 12) / 12 = 1, so the 12-month row
				// carries one year of interest.
				double Totalbefore=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-12)/12);
				double Totalbef=Double.parseDouble(loanamount)+Totalbefore;
				int xc=Integer.parseInt(monthcount)-12;
				
				txt11.setText(Integer.toString(Integer.parseInt(monthcount)-12)+" ("+Integer.toString((Integer.parseInt(monthcount)-12)/12)+" yr)");
				// Row one's instalment spreads principal plus that one year of interest over 12
				// months.
				txt12.setText(money.format(Totalbef/xc));
				txt13.setText(money.format(Totalbefore));

				double Totalinterest1=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*(Integer.parseInt(monthcount)/12);
				// The instalment divides principal plus interest by the full month count, so
				// interest is spread evenly over every payment.
				double Totalrepayment1=(Double.parseDouble(loanamount)+Totalinterest1)/(Integer.parseInt(monthcount));

				txt21.setText(Integer.toString(Integer.parseInt(monthcount))+" ("+Integer.toString(Integer.parseInt(monthcount)/12)+" yrs)");
				txt22.setText(money.format(Totalrepayment1));
				txt23.setText(money.format(Totalinterest1));
				
				// Red marks the row that matches the user's term.
				txt21.setTextColor(Color.RED);
				txt22.setTextColor(Color.RED);
				txt23.setTextColor(Color.RED);

					
				double Totalinterestnext=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+12)/12);
				double Totalrepaymentnext=(Double.parseDouble(loanamount)+Totalinterestnext)/(Integer.parseInt(monthcount)+12);

				txt31.setText((Integer.toString(Integer.parseInt(monthcount)+12))+" ("+Integer.toString((Integer.parseInt(monthcount)+12)/12)+" yrs)");
				txt32.setText(money.format(Totalrepaymentnext));
				txt33.setText(money.format(Totalinterestnext));	
			
				double Totalinterest3=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+24)/12);
				double Totalrepayment3=(Double.parseDouble(loanamount)+Totalinterest3)/(Integer.parseInt(monthcount)+24);

				txt41.setText(Integer.toString(Integer.parseInt(monthcount)+24)+" ("+Integer.toString((Integer.parseInt(monthcount)+24)/12)+" yrs)");
				txt42.setText(money.format(Totalrepayment3));
				txt43.setText(money.format(Totalinterest3));
					
				double Totalinterest4=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+36)/12);
				double Totalrepayment4=(Double.parseDouble(loanamount)+Totalinterest4)/(Integer.parseInt(monthcount)+36);

				txt51.setText(Integer.toString(Integer.parseInt(monthcount)+36)+" ("+Integer.toString((Integer.parseInt(monthcount)+36)/12)+" yrs)");
				txt52.setText(money.format(Totalrepayment4));
				txt53.setText(money.format(Totalinterest4));
				
			}
			else if(Integer.parseInt(monthcount) == 108)
			{
				// For 108 months the rows are 72, 84, 96, 108 and 120, shifted down so the longest
				// row stops at 120; the chosen term is row four.
				double Totalbefor1=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-36)/12);
				double Total11=Double.parseDouble(loanamount)+Totalbefor1;
				int cx=Integer.parseInt(monthcount)-36;
				
				txt11.setText(Integer.toString(Integer.parseInt(monthcount)-36)+" ("+Integer.toString((Integer.parseInt(monthcount)-36)/12)+" yr)");
				txt12.setText(money.format(Total11/cx));
				txt13.setText(money.format(Totalbefor1));

				double Totalinterest2=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-24)/12);
				double Totalrepayment2=(Double.parseDouble(loanamount)+Totalinterest2)/(Integer.parseInt(monthcount)-24);

				txt21.setText(Integer.toString(Integer.parseInt(monthcount)-24)+" ("+Integer.toString((Integer.parseInt(monthcount)-24)/12)+" yrs)");
				txt22.setText(money.format(Totalrepayment2));
				txt23.setText(money.format(Totalinterest2));

				double Totalinterest3=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-12)/12);
				double Totalrepayment3=(Double.parseDouble(loanamount)+Totalinterest3)/(Integer.parseInt(monthcount)-12);

				txt31.setText(Integer.toString(Integer.parseInt(monthcount)-12)+" ("+Integer.toString((Integer.parseInt(monthcount)-12)/12)+" yrs)");
				txt32.setText(money.format(Totalrepayment3));
				txt33.setText(money.format(Totalinterest3));
				
				double Totalinterest4=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*(Integer.parseInt(monthcount)/12);
				double Totalrepayment4=(Double.parseDouble(loanamount)+Totalinterest4)/Integer.parseInt(monthcount);

				txt41.setText(Integer.toString(Integer.parseInt(monthcount))+" ("+Integer.toString(Integer.parseInt(monthcount)/12)+" yrs)");
				txt42.setText(money.format(Totalrepayment4));
				txt43.setText(money.format(Totalinterest4));
				
				txt41.setTextColor(Color.RED);
				txt42.setTextColor(Color.RED);
				txt43.setTextColor(Color.RED);
				
				double Totalinterest5=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+12)/12);
				double Totalrepayment5=(Double.parseDouble(loanamount)+Totalinterest5)/(Integer.parseInt(monthcount)+12);

				txt51.setText(Integer.toString(Integer.parseInt(monthcount)+12)+" ("+Integer.toString((Integer.parseInt(monthcount)+12)/12)+" yrs)");
				txt52.setText(money.format(Totalrepayment5));
				txt53.setText(money.format(Totalinterest5));
				
			}
			else if(Integer.parseInt(monthcount) == 120)
			{
				// For 120 months the rows run from 72 to 120 with the chosen term last, so no row
				// goes past 120.
				double Totalbefor1=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-48)/12);
				double Total11=Double.parseDouble(loanamount)+Totalbefor1;
				int cx=Integer.parseInt(monthcount)-48;
				
				txt11.setText(Integer.toString(Integer.parseInt(monthcount)-48)+" ("+Integer.toString((Integer.parseInt(monthcount)-48)/12)+" yr)");
				txt12.setText(money.format(Total11/cx));
				txt13.setText(money.format(Totalbefor1));

				double Totalinterest2=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-36)/12);
				double Totalrepayment2=(Double.parseDouble(loanamount)+Totalinterest2)/(Integer.parseInt(monthcount)-36);

				txt21.setText(Integer.toString(Integer.parseInt(monthcount)-36)+" ("+Integer.toString((Integer.parseInt(monthcount)-36)/12)+" yrs)");
				txt22.setText(money.format(Totalrepayment2));
				txt23.setText(money.format(Totalinterest2));

				double Totalinterest3=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-24)/12);
				double Totalrepayment3=(Double.parseDouble(loanamount)+Totalinterest3)/(Integer.parseInt(monthcount)-24);

				txt31.setText(Integer.toString(Integer.parseInt(monthcount)-24)+" ("+Integer.toString((Integer.parseInt(monthcount)-24)/12)+" yrs)");
				txt32.setText(money.format(Totalrepayment3));
				txt33.setText(money.format(Totalinterest3));
				
				double Totalinterest4=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-12)/12);
				double Totalrepayment4=(Double.parseDouble(loanamount)+Totalinterest4)/(Integer.parseInt(monthcount)-12);

				txt41.setText(Integer.toString(Integer.parseInt(monthcount)-12)+" ("+Integer.toString((Integer.parseInt(monthcount)-12)/12)+" yrs)");
				txt42.setText(money.format(Totalrepayment4));
				txt43.setText(money.format(Totalinterest4));
				
				double Totalinterest5=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*(Integer.parseInt(monthcount)/12);
				double Totalrepayment5=(Double.parseDouble(loanamount)+Totalinterest5)/(Integer.parseInt(monthcount));

				txt51.setText(Integer.toString(Integer.parseInt(monthcount))+" ("+Integer.toString((Integer.parseInt(monthcount))/12)+" yrs)");
				txt52.setText(money.format(Totalrepayment5));
				txt53.setText(money.format(Totalinterest5));

					
				txt51.setTextColor(Color.RED);
				txt52.setTextColor(Color.RED);
				txt53.setTextColor(Color.RED);
				
			}
			
			else
			{
				// For any other term from 25 up, the chosen term sits in the middle with two
				// shorter and two longer terms. Example: 60 months, 50000 at 2.5% gives yearly
				// 1250; row one is 36 months, with interest 3 × 1250 = 3750.00 and instalment
				// 53750 / 36 = 1493.06.
				double yearly=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100);
				// Whole years truncate. For 30 months, (30 - 24) / 12 = 0, so the 6-month row
				// shows zero interest, while the chosen row uses 30 / 12 = 2 years.
				double Totalbefore=((Integer.parseInt(monthcount)-24)/12)*yearly;
				double Totalbef=Double.parseDouble(loanamount)+Totalbefore;
				int xc=Integer.parseInt(monthcount)-24;
				
				txt11.setText(Integer.toString(Integer.parseInt(monthcount)-24)+" ("+Integer.toString((Integer.parseInt(monthcount)-24)/12)+" yrs)");
				txt12.setText(money.format(Totalbef/xc));
				txt13.setText(money.format(Totalbefore));
				
				double Totalinterest2=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)-12)/12);
				double Totalrepayment2=(Double.parseDouble(loanamount)+Totalinterest2)/(Integer.parseInt(monthcount)-12);
				
				txt21.setText(Integer.toString(Integer.parseInt(monthcount)-12)+" ("+Integer.toString((Integer.parseInt(monthcount)-12)/12)+" yrs)");
				txt22.setText(money.format(Totalrepayment2));
				txt23.setText(money.format(Totalinterest2));
					
				// Middle row with the chosen term. In the example above, 1250 × 5 = 6250.00
				// interest and 56250 / 60 = 937.50 a month.
				double Totalinterest3=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*(Integer.parseInt(monthcount)/12);
				double Totalrepayment3=(Double.parseDouble(loanamount)+Totalinterest3)/(Integer.parseInt(monthcount));
				
				txt31.setText(Integer.toString(Integer.parseInt(monthcount))+" ("+Integer.toString((Integer.parseInt(monthcount)/12))+" yrs)");
				txt32.setText(money.format(Totalrepayment3));
				txt33.setText(money.format(Totalinterest3));
				
				txt31.setTextColor(Color.RED);
				txt32.setTextColor(Color.RED);
				txt33.setTextColor(Color.RED);
				
				double Totalinterest4=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+12)/12);
				double Totalrepayment4=(Double.parseDouble(loanamount)+Totalinterest4)/(Integer.parseInt(monthcount)+12);
				
				txt41.setText(Integer.toString(Integer.parseInt(monthcount)+12)+" ("+Integer.toString((Integer.parseInt(monthcount)+12)/12)+" yrs)");
				txt42.setText(money.format(Totalrepayment4));
				txt43.setText(money.format(Totalinterest4));
				
				double Totalinterest5=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+24)/12);
				double Totalrepayment5=(Double.parseDouble(loanamount)+Totalinterest5)/(Integer.parseInt(monthcount)+24);
				
				txt51.setText(Integer.toString(Integer.parseInt(monthcount)+24)+" ("+Integer.toString((Integer.parseInt(monthcount)+24)/12)+" yrs)");
				txt52.setText(money.format(Totalrepayment5));
				txt53.setText(money.format(Totalinterest5));
			}
			}
			else
			{
				// shorter terms: the chosen term first, then longer ones
				double yearly=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100);
				// The chosen term here is below 24 or exactly 72. For 12 months, 50000 at 2.5%
				// gives interest 1 × 1250 = 1250.00 and instalment 51250 / 12 = 4270.83. A term
				// below 12 gives zero years and so zero interest. A term of 0 makes the double
				// division below give infinity rather than throw.
				double Totalinterest1=(Integer.parseInt(monthcount)/12)*yearly;
				double Totalbef=Double.parseDouble(loanamount)+Totalinterest1;
				int xc=Integer.parseInt(monthcount);

				txt11.setText(Integer.toString(Integer.parseInt(monthcount))+" ("+Integer.toString(Integer.parseInt(monthcount)/12)+" yrs)");
				txt12.setText(money.format(Totalbef/xc));
				txt13.setText(money.format(Totalinterest1));

				txt11.setTextColor(Color.RED);
				txt12.setTextColor(Color.RED);
				txt13.setTextColor(Color.RED);

				// Each longer row adds 12 months, up to the chosen term plus 48; for 72 this gives
				// rows 72 to 120.
				double Totalinterest2=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+12)/12);
				double Totalrepayment2=(Double.parseDouble(loanamount)+Totalinterest2)/(Integer.parseInt(monthcount)+12);

				txt21.setText(Integer.toString(Integer.parseInt(monthcount)+12)+" ("+Integer.toString((Integer.parseInt(monthcount)+12)/12)+" yrs)");
				txt22.setText(money.format(Totalrepayment2));
				txt23.setText(money.format(Totalinterest2));

				double Totalinterest3=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+24)/12);
				double Totalrepayment3=(Double.parseDouble(loanamount)+Totalinterest3)/(Integer.parseInt(monthcount)+24);

				txt31.setText(Integer.toString(Integer.parseInt(monthcount)+24)+" ("+Integer.toString((Integer.parseInt(monthcount)+24)/12)+" yrs)");
				txt32.setText(money.format(Totalrepayment3));
				txt33.setText(money.format(Totalinterest3));

				double Totalinterest4=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+36)/12);
				double Totalrepayment4=(Double.parseDouble(loanamount)+Totalinterest4)/(Integer.parseInt(monthcount)+36);

				txt41.setText(Integer.toString(Integer.parseInt(monthcount)+36)+" ("+Integer.toString((Integer.parseInt(monthcount)+36)/12)+" yrs)");
				txt42.setText(money.format(Totalrepayment4));
				txt43.setText(money.format(Totalinterest4));

				double Totalinterest5=Double.parseDouble(loanamount)*(Double.parseDouble(interestrate)/100)*((Integer.parseInt(monthcount)+48)/12);
				double Totalrepayment5=(Double.parseDouble(loanamount)+Totalinterest5)/(Integer.parseInt(monthcount)+48);

				txt51.setText(Integer.toString(Integer.parseInt(monthcount)+48)+" ("+Integer.toString((Integer.parseInt(monthcount)+48)/12)+" yrs)");
				txt52.setText(money.format(Totalrepayment5));
				txt53.setText(money.format(Totalinterest5));
			}


	}

	/**
	 * Dismisses the enclosing dialog when the close button is tapped.
	 */
	private class OKListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {

			MyCustomDialogCamparison.this.dismiss();

		}
	}
}
