/*
 * Checks drawer navigation: each entry's screen class and title, the back stack order, the exit
 * entry and the ad banners. Entries follow the order of nav_drawer_items, and every tap goes
 * through the open helper.
 */
package com.garlatix.CarLoanCalculatorSG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class DrawerTest extends AppTest {

	@Test
	public void eachEntryOpensItsScreenWithItsOwnTitle() {
		Class<?>[] screens = { CarLoanCalculatorFragment.class, LoanComparisonFragment.class,
				RoadTaxFragment.class, RoadTaxdieselFragment.class, AffordableLoanFragment.class,
				LoanSettlementFragment.class, PopularWebsiteFragment.class, aboutusFragment.class };
		String[] titles = activity.getResources().getStringArray(R.array.nav_drawer_items);
		// Walking down from the last entry means each tap changes the screen, ending on the
		// calculator that the app already shows at start.
		for (int i = screens.length - 1; i >= 0; i--) {
			open(i);
			assertEquals(screens[i], screen().getClass());
			assertEquals(titles[i], title());
		}
	}

	@Test
	public void backReturnsToThePreviousScreen() {
		open(2);
		// Both taps add back stack entries, so two pops lead back to the calculator.
		open(4);
		// What Activity.onBackPressed does first on Android; Robolectric's shadow of it only finishes.
		assertTrue(activity.getFragmentManager().popBackStackImmediate());
		assertTrue(screen() instanceof RoadTaxFragment);
		assertEquals("Road Tax (Petrol)", title());
		assertTrue(activity.getFragmentManager().popBackStackImmediate());
		// The first screen is not on the back stack, so back on it leaves the app.
		assertFalse(activity.getFragmentManager().popBackStackImmediate());
		assertTrue(screen() instanceof CarLoanCalculatorFragment);
	}

	@Test
	public void exitFinishes() {
		// Position 8, the ninth entry, finishes the activity instead of opening a screen.
		open(8);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannersAreAddedAndHiddenUntilAnAdHasLoaded() {
		// These are the screens whose layouts hold an adView container with the banner as its
		// first child.
		for (int position : new int[] { 0, 2, 3, 4, 6 }) {
			open(position);
			RelativeLayout banner = view(R.id.adView);
			AdView adView = (AdView) banner.getChildAt(0);
			assertEquals(View.GONE, adView.getVisibility());
			// The stub AdView never reports a loaded ad, so the test calls the listener itself;
			// the banner must stay GONE until then.
			new GoogleAdListener(activity, adView).onAdLoaded();
			assertEquals(View.VISIBLE, adView.getVisibility());
		}
	}
}
