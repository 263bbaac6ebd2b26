package com.garlatix.CarLoanCalculatorSG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class WebsitesAndAboutTest extends AppTest {

	@Test
	public void listsEverySiteAndOpensTheTappedOne() {
		open(6);
		ListView list = view(R.id.website_lv);
		String[] names = activity.getResources().getStringArray(R.array.nav_website_name);
		String[] urls = activity.getResources().getStringArray(R.array.nav_website_url);
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		}
		// Tapping row 1 must open urls[1], so names and addresses pair up by index in the two
		// arrays.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://" + urls[1], intent.getDataString());
	}

	@Test
	public void aboutShowsTheAppAndItsVersion() {
		open(7);
		// The about layout is read by child order: the first text is the app name, the second its
		// version.
		ViewGroup about = (ViewGroup) screen().getView();
		assertEquals("Car Loan Calculator SG", ((TextView) about.getChildAt(0)).getText().toString());
		assertEquals("Version 1.0.6", ((TextView) about.getChildAt(1)).getText().toString());
	}
}
