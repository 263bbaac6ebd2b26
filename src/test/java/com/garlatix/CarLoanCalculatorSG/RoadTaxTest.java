/*
 * Drives the petrol (position 2) and diesel (position 3) road tax screens, which share field ids.
 * The calculate helper types the engine capacity, picks the scheme and vehicle age, and taps the
 * button. It then returns the six results joined by spaces: tax, surcharge and total, each per six
 * and twelve months.
 */
package com.garlatix.CarLoanCalculatorSG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RoadTaxTest extends AppTest {

	private static final int[] RESULTS = { R.id.txt_road_tax_6, R.id.txt_road_tax_12, R.id.txt_surcharge_6,
			R.id.txt_surcharge_12, R.id.txt_total_road_tax_6, R.id.txt_total_road_tax_12 };

	private String calculate(String cc, int scheme, int age) {
		type(R.id.txtcc, cc);
		choose(R.id.spvehiclescheme, scheme);
		choose(R.id.spvehicleage, age);
		click(R.id.btn_road_tax_cal);
		StringBuilder results = new StringBuilder();
		for (int id : RESULTS) {
			results.append(text(id)).append(' ');
		}
		return results.toString().trim();
	}

	@Test
	public void petrolTaxWithSurchargeAndSchemes() {
		open(2);
		assertEquals("255.0 510.0 0.0 0.0 255.0 510.0", calculate("1200", 0, 0));
		// Age positions 1, 2 and 5 add 26, 51 and 128 per six months, which is 10%, 20% and 50% of
		// 255 rounded up; the yearly surcharge is twice that.
		assertEquals("255.0 510.0 51.0 102.0 306.0 612.0", calculate("1200", 0, 2));
		assertEquals("255.0 510.0 26.0 52.0 281.0 562.0", calculate("1200", 0, 1));
		assertEquals("255.0 510.0 128.0 256.0 383.0 766.0", calculate("1200", 0, 5));
		// Weekend car: 800 off the year, floor 50; off-peak car: 500 off, floor 70.
		// The yearly figure already holds the doubled surcharge, so the total is that figure.
		assertEquals("N.A. 50.0 N.A. 51.0 N.A. 50.0", calculate("1200", 1, 2));
		// 3000 cc is 1193 per six months, so 2386 - 800 = 1586 a year. At age 2 the yearly figure
		// adds twice the shown 239: 1586 + 478 = 2064.
		assertEquals("N.A. 2064.0 N.A. 239.0 N.A. 2064.0", calculate("3000", 1, 2));
		assertEquals("N.A. 1586.0 N.A. 0.0 N.A. 1586.0", calculate("3000", 1, 0));
		assertEquals("N.A. 70.0 N.A. 0.0 N.A. 70.0", calculate("600", 2, 0));
		// Off-peak takes 500 off instead: 2386 - 500 = 1886.
		assertEquals("N.A. 1886.0 N.A. 0.0 N.A. 1886.0", calculate("3000", 2, 0));
	}

	@Test
	public void petrolCcBands() {
		open(2);
		String[][] bands = { { "600", "157.0" }, { "1000", "196.0" }, { "1600", "372.0" }, { "3000", "1193.0" },
				{ "3001", "1194.0" } };
		for (String[] band : bands) {
			// Only the first result, the six-month tax, is compared; the message names the
			// capacity of a failing band.
			assertEquals(band[0], band[1], calculate(band[0], 0, 0).split(" ")[0]);
		}
	}

	@Test
	public void dieselAddsTheFuelEmissionTerm() {
		open(3);
		choose(R.id.spfuelscheme, 0);
		// Fuel scheme 0 on a 1500 cc diesel gives 1281 per six months; fuel scheme 1 gives 643.
		assertEquals("1281.0 2562.0 0.0 0.0 1281.0 2562.0", calculate("1500", 0, 0));
		assertEquals("1281.0 2562.0 129.0 258.0 1410.0 2820.0", calculate("1500", 0, 1));
		choose(R.id.spfuelscheme, 1);
		assertEquals("643.0 1286.0 0.0 0.0 643.0 1286.0", calculate("1500", 0, 0));
		// Off-peak on diesel follows the petrol rule: 2 x 643 - 500 = 786, and at age 1 twice the
		// 65 surcharge gives 916.
		assertEquals("N.A. 786.0 N.A. 0.0 N.A. 786.0", calculate("1500", 2, 0));
		assertEquals("N.A. 916.0 N.A. 65.0 N.A. 916.0", calculate("1500", 2, 1));
	}

	@Test
	public void badCcShowsTheAlertAndKeepsTheResults() {
		for (int position : new int[] { 2, 3 }) {
			open(position);
			String before = calculate("1200", 0, 0);
			// Empty, decimal, negative and non-numeric capacities must each raise the alert and
			// leave the previous six results as they were.
			for (String cc : new String[] { "", "12.5", "-5", "abc" }) {
				ShadowAlertDialog.reset();
				assertEquals(before, calculate(cc, 0, 0));
				AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
				// reset() beforehand clears the previous alert, so a non-null showing alert comes
				// from this input.
				assertTrue(cc, alert != null && alert.isShowing());
			}
		}
	}

	@Test
	public void typedCcIsOfferedBack() {
		open(2);
		calculate("1200", 0, 0);
		// The capacity typed on the petrol screen is offered back on the diesel screen too, so the
		// suggestion is not tied to the screen that saved it.
		assertEquals("[1200]", suggestions(R.id.txtcc).toString());
		open(3);
		assertEquals("[1200]", suggestions(R.id.txtcc).toString());
	}

	@Test
	public void resetClearsCcAndResults() {
		for (int position : new int[] { 2, 3 }) {
			open(position);
			calculate("1200", 0, 0);
			menu(R.id.action_reset);
			assertEquals("", text(R.id.txtcc));
			for (int id : RESULTS) {
				// Reset shows "0.0" in every result field.
				assertEquals("0.0", text(id));
			}
		}
	}
}
