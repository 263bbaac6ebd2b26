/*
 * Covers the comparison screen (position 1) and the settlement screen (position 5), both built on
 * LoanComparisonFragment's shared fields. The settle helper overwrites all four inputs before
 * tapping the button, so no case depends on what the one before it typed.
 */
package com.garlatix.CarLoanCalculatorSG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoanScreensTest extends AppTest {

	@Test
	public void comparisonScreenOpensTheTableForTheChosenTerm() {
		open(1);
		click(R.id.btn_compare);
		assertEquals("Please fill in load amount.", ShadowToast.getTextOfLatestToast());

		type(R.id.loadamount, "80000");
		type(R.id.interestrate, "2.78");
		choose(R.id.periodmonth, 2);
		click(R.id.btn_compare);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MyCustomDialogCamparison);
		// Position 2 is 36 months: interest is 80000 x 2.78% x 3 = 6672, and the installment is
		// 86672 / 36 = 2407.56.
		assertEquals("36 (3 yrs)", ((TextView) dialog.findViewById(R.id.txt31)).getText().toString());
		assertEquals("2407.56", ((TextView) dialog.findViewById(R.id.txt32)).getText().toString());
		assertEquals("6672.00", ((TextView) dialog.findViewById(R.id.txt33)).getText().toString());
	}

	private void settle(String amount, String rate, int period, String paid) {
		type(R.id.loadamount, amount);
		type(R.id.interestrate, rate);
		choose(R.id.periodmonth, period);
		type(R.id.edit_paid, paid);
		click(R.id.btn_settle);
	}

	@Test
	public void settlementByTheRuleOf78() {
		open(5);
		settle("50000", "2.5", 4, "12");
		assertEquals("937.50", text(R.id.txt_monthly));
		assertEquals("4016.39", text(R.id.txt_rebate));
		assertEquals("40983.61", text(R.id.txt_settlement));

		settle("12000", "3", 0, "0");
		assertEquals("1030.00", text(R.id.txt_monthly));
		assertEquals("360.00", text(R.id.txt_rebate));
		assertEquals("12000.00", text(R.id.txt_settlement));
	}

	@Test
	public void settlementAlertsOnEmptyFieldsOrTooManyInstallments() {
		open(5);
		// Each row holds the amount, rate and installments paid. The period stays at 60 months, so
		// 61 paid is too many.
		String[][] bad = { { "", "2.5", "12" }, { "50000", "", "12" }, { "50000", "2.5", "" }, { "50000", "2.5", "61" },
				{ ".", "2.5", "12" }, { "50000", ".", "12" } };
		for (String[] input : bad) {
			ShadowAlertDialog.reset();
			settle(input[0], input[1], 4, input[2]);
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			// The screen is fresh and every case fails, so the settlement text must keep 0.00.
			assertEquals("0.00", text(R.id.txt_settlement));
		}
		// 60 of 60 paid is accepted: nothing is left, so the rebate is 0 and 56250 - 60 x 937.50 =
		// 0.00 remains.
		settle("50000", "2.5", 4, "60");
		assertEquals("0.00", text(R.id.txt_settlement));
	}
}
