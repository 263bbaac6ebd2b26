/*
 * Drives the affordable loan screen at drawer position 4, which turns years, rate and monthly
 * payment into the largest loan at a flat rate. It also checks the alert on empty or non-numeric
 * input.
 */
package com.garlatix.CarLoanCalculatorSG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AffordableLoanTest extends AppTest {

	@Test
	public void yearsRateAndPaymentGiveTheAffordableAmount() {
		open(4);
		choose(R.id.numberofyear, 2);
		type(R.id.txtinterestrate, "2.5");
		type(R.id.txtmonthlypayment, "1000");
		click(R.id.btcalculate);
		// Position 2 is 3 years, so 36 x 1000 = 36000 must cover the loan plus 3 years of 2.5%
		// interest: 36000 / 1.075 = 33488.37, leaving 2511.63 interest.
		assertEquals("33488.37", text(R.id.totalaffordableamount));
		assertEquals("2511.63", text(R.id.txtinterestamount));

		choose(R.id.numberofyear, 9);
		type(R.id.txtinterestrate, "3");
		type(R.id.txtmonthlypayment, "1500");
		click(R.id.btcalculate);
		// Position 9 is 10 years: 120 x 1500 = 180000, and 180000 / 1.3 = 138461.54.
		assertEquals("138461.54", text(R.id.totalaffordableamount));
		assertEquals("41538.46", text(R.id.txtinterestamount));

		// Suggestions list the newest value first.
		assertEquals("[3, 2.5]", suggestions(R.id.txtinterestrate).toString());
		assertEquals("[1500, 1000]", suggestions(R.id.txtmonthlypayment).toString());
	}

	@Test
	public void emptyOrNonNumericRateOrPaymentShowsTheAlert() {
		open(4);
		type(R.id.txtinterestrate, "2.5");
		for (String payment : new String[] { "", "." }) {
			ShadowAlertDialog.reset();
			type(R.id.txtmonthlypayment, payment);
			click(R.id.btcalculate);
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			assertEquals("0.00", text(R.id.totalaffordableamount));
		}
	}
}
