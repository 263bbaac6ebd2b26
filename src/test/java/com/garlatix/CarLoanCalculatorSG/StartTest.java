/*
 * Checks what launch leaves behind: a non-empty database file, nine drawer rows with titles and
 * icons, and the calculator as the first screen with its title. It then draws the whole window
 * into a bitmap and writes it out as a PNG, which the native graphics mode renders with real
 * pixels.
 */
package com.garlatix.CarLoanCalculatorSG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: `mvn -B test -Dtest=StartTest` launches MainActivity and saves a picture of
 * its screen to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

	@Test
	public void startCopiesDatabaseListsDrawerAndShowsCalculator() throws Exception {
		// launch deletes the app's data folder before MainActivity starts, so a file with content
		// here was written during this start.
		assertTrue(new File(SQLiteAdapter.MYDATABASE_NAME).length() > 0);

		ListView drawer = view(R.id.list_slidermenu);
		String[] titles = activity.getResources().getStringArray(R.array.nav_drawer_items);
		assertEquals(9, drawer.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			// Asks the adapter for each row directly, so every entry is checked without depending
			// on which rows the list has laid out.
			View row = drawer.getAdapter().getView(i, null, drawer);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		}
		assertTrue(screen() instanceof CarLoanCalculatorFragment);
		assertEquals("Car Loan Calculator", title());

		View root = activity.getWindow().getDecorView();
		// createBitmap fails on a zero width or height, so this relies on setup() having laid out
		// the window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// try-with-resources closes the file even if compress throws; the target folder is Maven's
		// build output and must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
