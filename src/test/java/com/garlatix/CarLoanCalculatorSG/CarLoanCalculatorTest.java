/*
 * Exercises the calculator screen shown at start: flat-rate results, the loan amount built from
 * car price and down payment, remembered inputs, and the comparison, share and reset menu items.
 * The calculate helper types the amount and rate and taps the send button, keeping whatever period
 * is selected. The last test builds MyCustomDialogCamparison directly to cover each way it lays
 * out its five terms.
 */
package com.garlatix.CarLoanCalculatorSG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarLoanCalculatorTest extends AppTest {

	private void calculate(String amount, String rate) {
		type(R.id.loadamount, amount);
		type(R.id.interestrate, rate);
		click(R.id.btsend);
	}

	@Test
	public void calculatesFlatRateInstallmentAndInterest() {
		calculate("50000", "2.5");
		// The default period is 60 months: interest is 50000 x 2.5% x 5 = 6250, yearly 1250, and
		// the installment is 56250 / 60 = 937.50.
		assertEquals("937.50", text(R.id.monthlyint));
		assertEquals("6250.00", text(R.id.totalinterstpaid));
		assertEquals("1250.00", text(R.id.yearlyinterstpaid));

		choose(R.id.periodmonth, 1);
		// Position 1 is 24 months: interest is 12000 x 3% x 2 = 720, so 12720 / 24 = 530.00.
		calculate("12000", "3");
		assertEquals("530.00", text(R.id.monthlyint));
		assertEquals("720.00", text(R.id.totalinterstpaid));
		assertEquals("360.00", text(R.id.yearlyinterstpaid));

		// Empty fields replace the previous 530.00 with zeros.
		calculate("", "");
		assertEquals("0.00", text(R.id.monthlyint));
	}

	@Test
	public void carPriceAndDownPaymentFillTheLoanAmount() {
		click(R.id.btn_cal_advance);
		assertEquals(View.VISIBLE, view(R.id.layout_cal_advance).getVisibility());
		// Partial text while typing counts as 0, like an empty field.
		type(R.id.edit_car_price, ".");
		assertEquals("0.00", text(R.id.loadamount));
		type(R.id.edit_down_payment, ".");
		type(R.id.edit_car_price, "100000.");
		assertEquals("100000.00", text(R.id.loadamount));
		type(R.id.edit_car_price, "100000");
		type(R.id.edit_down_payment, "30");
		// Until the percent option is picked, the down payment is an amount: 100000 - 30 = 99970.
		assertEquals("99970.00", text(R.id.loadamount));
		click(R.id.radio_percent);
		// The same 30 read as a percentage leaves 70000.
		assertEquals("70000.00", text(R.id.loadamount));
	}

	@Test
	public void typedAmountsAndRatesAreOfferedBack() {
		calculate("50000", "2.5");
		calculate("99", "3");
		// Only the first calculation's values are expected back; the second adds neither 99 nor 3.
		assertEquals("[50000]", suggestions(R.id.loadamount).toString());
		assertEquals("[2.5]", suggestions(R.id.interestrate).toString());

		// Leaving for the road tax screen and returning rebuilds the calculator, and the
		// suggestions must still be there.
		open(2);
		open(0);
		assertEquals("[50000]", suggestions(R.id.loadamount).toString());
		assertEquals("[2.5]", suggestions(R.id.interestrate).toString());
	}

	@Test
	public void comparisonMenuShowsTheTermsAroundTheChosenOne() {
		menu(R.id.action_Comparison);
		// Before any calculation, the menu item only shows this toast.
		assertEquals("Please fill in load amount.", ShadowToast.getTextOfLatestToast());

		choose(R.id.periodmonth, 2);
		calculate("80000", "2.78");
		menu(R.id.action_Comparison);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MyCustomDialogCamparison);
		// Position 2 is 36 months: the table starts at 12, and the chosen 36 months sits in row 3,
		// drawn in red.
		assertEquals("12 (1 yrs)", ((TextView) dialog.findViewById(R.id.txt11)).getText().toString());
		assertEquals("36 (3 yrs)", ((TextView) dialog.findViewById(R.id.txt31)).getText().toString());
		assertEquals(Color.RED, ((TextView) dialog.findViewById(R.id.txt31)).getCurrentTextColor());
	}

	@Test
	public void shareMenuSendsTheLastResults() {
		menu(R.id.action_share);
		assertEquals("Please fill in load amount.", ShadowToast.getTextOfLatestToast());

		calculate("50000", "2.5");
		menu(R.id.action_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the plain text intent, so the shared text is read from its
		// EXTRA_INTENT.
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Monthly installment : 937.50"));
		assertTrue(text.contains("Total Interest Paid : 6250.00"));
	}

	@Test
	public void resetClearsFieldsAndResults() {
		calculate("50000", "2.5");
		menu(R.id.action_reset);
		assertEquals("", text(R.id.loadamount));
		assertEquals("", text(R.id.interestrate));
		// Reset writes "0.0", not the "0.00" format of a calculation.
		assertEquals("0.0", text(R.id.monthlyint));
		assertEquals("0.0", text(R.id.totalinterstpaid));
		assertEquals("0.0", text(R.id.yearlyinterstpaid));
	}

	/** Each branch of the table: its first and last term, and which row is the chosen one. */
	@Test
	public void comparisonTableBranches() {
		// Each case holds the months, the expected first and last term labels, and the one row
		// that must be red.
		String[][] cases = { { "24", "12 (1 yr)", "60 (5 yrs)", "2" }, { "72", "72 (6 yrs)", "120 (10 yrs)", "1" },
				{ "108", "72 (6 yr)", "120 (10 yrs)", "4" }, { "120", "72 (6 yr)", "120 (10 yrs)", "5" },
				{ "60", "36 (3 yrs)", "84 (7 yrs)", "3" } };
		for (String[] c : cases) {
			MyCustomDialogCamparison dialog = new MyCustomDialogCamparison(activity, c[0], "100000", "", "", "", null);
			dialog.show();
			assertEquals(c[1], ((TextView) dialog.findViewById(R.id.txt11)).getText().toString());
			assertEquals(c[2], ((TextView) dialog.findViewById(R.id.txt51)).getText().toString());
			for (int row = 1; row <= 5; row++) {
				// Looks up txt12 through txt52, the installment column, by name, since the loop
				// needs the ids by row number.
				int id = activity.getResources().getIdentifier("txt" + row + "2", "id", activity.getPackageName());
				TextView installment = (TextView) dialog.findViewById(id);
				// Exactly the chosen row must be red; the message names the case and row when the
				// assertion fails.
				assertEquals(c[0] + " row " + row, c[3].equals("" + row), installment.getCurrentTextColor() == Color.RED);
			}
		}
		MyCustomDialogCamparison dialog = new MyCustomDialogCamparison(activity, "24", "100000", "2.5", "", "", null);
		dialog.show();
		// 100000 at 2.5% over row 1's 12 months gives (100000 + 2500) / 12 = 8541.67, and over row
		// 2's 24 months gives 105000 / 24 = 4375.00.
		assertEquals("8541.67", ((TextView) dialog.findViewById(R.id.txt12)).getText().toString());
		assertEquals("4375.00", ((TextView) dialog.findViewById(R.id.txt22)).getText().toString());
		dialog.findViewById(R.id.btnclose).performClick();
		assertFalse(dialog.isShowing());
	}
}
