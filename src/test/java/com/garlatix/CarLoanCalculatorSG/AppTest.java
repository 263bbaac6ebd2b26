package com.garlatix.CarLoanCalculatorSG;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as Android would, on a fresh data directory of the app, and works its
 * screens the way a user does: drawer taps, typing, buttons and menu items.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Android creates this at install; the app makes databases/ in it and copies carloan.db there. */
	static final File APP_DIR = new File("/data/data/com.garlatix.CarLoanCalculatorSG");

	protected MainActivity activity;

	@Before
	public void launch() {
		removeAppData();
		APP_DIR.mkdirs();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void removeAppData() {
		File[] files = new File(APP_DIR, "databases").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		new File(APP_DIR, "databases").delete();
		APP_DIR.delete();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the drawer entry at this position. */
	protected void open(int position) {
		ListView drawer = view(R.id.list_slidermenu);
		drawer.performItemClick(null, position, position);
		idle();
	}

	protected Fragment screen() {
		return activity.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	protected String title() {
		return activity.getActionBar().getTitle().toString();
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T view(int id) {
		return (T) activity.findViewById(id);
	}

	protected void type(int id, String text) {
		((TextView) view(id)).setText(text);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected void choose(int spinnerId, int position) {
		((Spinner) view(spinnerId)).setSelection(position);
	}

	protected void click(int id) {
		view(id).performClick();
		idle();
	}

	protected void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		idle();
	}

	/** The values a field offers back as suggestions. */
	protected List<String> suggestions(int id) {
		ListAdapter adapter = ((AutoCompleteTextView) view(id)).getAdapter();
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			values.add(adapter.getItem(i).toString());
		}
		return values;
	}
}
