/*
 * Drives the screens under Robolectric against the shipped database: the category list, one
 * category's messages with search, and the single-message screen. Each tap's started intent builds
 * the next activity, so extras are checked exactly as sent. Counts and texts, such as four
 * categories, three Friendship messages and FAMILY second, come from the database's contents.
 */
package com.lanmelix.beststatusmsgs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmelix.beststatusmsgs.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsAppTest {
	/**
	 * Second Friendship message, and the only one there containing "family" in any case.
	 */
	static final String FAMILY = "Friends are the family we choose.";

	static ListView list(Activity screen) {
		return screen.findViewById(android.R.id.list);
	}

	/** Taps a row of a list screen and returns the intent that it starts. */
	static Intent tap(Activity screen, int position) {
		shadowOf(list(screen)).performItemClick(position);
		// Robolectric records started activities rather than launching them; this takes the one
		// the click started.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The second category's list, opened as the launcher opens it. */
	static SmsInCategoryActivity category() {
		// Position 1 is the category with _id 2, as the first test asserts.
		Intent intent = tap(Robolectric.buildActivity(CategoryActivity.class).setup().get(), 1);
		return Robolectric.buildActivity(SmsInCategoryActivity.class, intent).setup().get();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherListsCategoriesAndDatabaseIsPreparedOnce() {
		CategoryActivity launcher = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		assertEquals(4, list(launcher).getCount());
		Intent intent = tap(launcher, 1);
		assertEquals(SmsInCategoryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2L, intent.getLongExtra("categoryId", 0));

		SmsApplication app = (SmsApplication) RuntimeEnvironment.getApplication();
		DatabaseHelper db = app.getDB();
		assertSame(db, app.getDB());
		ContentValues values = new ContentValues();
		values.put("name", "Added");
		db.getWritableDatabase().insert("category", null, values);
		// The inserted row gets _id 5, after the four shipped categories. Reading it back after
		// createDataBase shows the existing file was kept, not replaced from the asset.
		db.createDataBase();
		assertEquals("Added", db.getCategory(5).getCategoryName());
	}

	@Test
	public void categoryListsItsMessagesSearchesAndGoesBack() {
		SmsInCategoryActivity screen = category();
		assertEquals("Friendship", screen.getTitle());
		assertEquals(3, list(screen).getCount());
		EditText search = screen.findViewById(R.id.edSearch);
		// Kept so the test can check that a new search closes the old cursor, not just replaces
		// it.
		Cursor before = (Cursor) list(screen).getItemAtPosition(0);
		search.setText("FAMILY");
		assertTrue(before.isClosed());
		assertEquals(1, list(screen).getCount());
		assertEquals(FAMILY, ((Cursor) list(screen).getItemAtPosition(0)).getString(1));
		search.setText("nothing like this");
		assertEquals(0, list(screen).getCount());
		search.setText("");
		assertEquals(3, list(screen).getCount());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void tappingAMessageOpensTheViewScreen() {
		SmsInCategoryActivity screen = category();
		// Read before the tap so the smsid extra can be compared with it.
		long id = list(screen).getItemIdAtPosition(1);
		Intent intent = tap(screen, 1);
		assertEquals(SmsViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getLongExtra("smsid", 0));
		// positionid and categoryid are ints, unlike the long categoryId the launcher sends.
		assertEquals(1, intent.getIntExtra("positionid", 0));
		assertEquals(2, intent.getIntExtra("categoryid", 0));
	}

	static SmsViewActivity message() {
		return Robolectric.buildActivity(SmsViewActivity.class, tap(category(), 1)).setup().get();
	}

	static void click(Activity screen, int id, String status) {
		screen.findViewById(id).performClick();
		assertEquals(status, text(screen, R.id.tvStatus));
	}

	/** Flings across the screen below the message, from fromX to toX. */
	static void swipe(Activity screen, float fromX, float toX, String status) {
		// Down, move and up along y = 300, 20 ms apart. Example: 250 to 50 gives x = 250, 150, 50
		// at 0, 20 and 40 ms.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++)
			screen.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], fromX + (toX - fromX) * i / 2, 300, 0));
		assertEquals(status, text(screen, R.id.tvStatus));
	}

	@Test
	public void messageStepsWithButtonsAndSwipesAndStopsAtTheEnds() {
		SmsViewActivity screen = message();
		assertEquals("Friendship", screen.getTitle());
		assertEquals(FAMILY, text(screen, R.id.tvSmso));
		assertEquals("2/3", text(screen, R.id.tvStatus));
		// Next stops at the last message and Prev1 at the first, leaving the status as it was.
		click(screen, R.id.btnNext, "3/3");
		click(screen, R.id.btnNext, "3/3");
		click(screen, R.id.btnPrev1, "2/3");
		click(screen, R.id.btnPrev1, "1/3");
		click(screen, R.id.btnPrev1, "1/3");
		// A right-to-left swipe steps like Next, left-to-right like Prev1, with the same stops at
		// each end.
		swipe(screen, 250, 50, "2/3");
		swipe(screen, 250, 50, "3/3");
		swipe(screen, 250, 50, "3/3");
		swipe(screen, 50, 250, "2/3");
		swipe(screen, 50, 250, "1/3");
		swipe(screen, 50, 250, "1/3");
	}

	@Test
	public void shareAndCopyCarryTheMessage() {
		SmsViewActivity screen = message();
		screen.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(FAMILY, send.getStringExtra(Intent.EXTRA_TEXT));
		screen.findViewById(R.id.buttoncpy).performClick();
		assertEquals(FAMILY, ((ClipboardManager) screen.getSystemService(Activity.CLIPBOARD_SERVICE)).getText());
		assertEquals("Message Copied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void getRandomKeepsToItsRange() {
		for (int i = 0; i < 50; i++) {
			// Bounds work in either order: (3, 6) gives 3..5 and (6, 3) gives 4..6.
			int up = SmsViewActivity.getRandom(3, 6), down = SmsViewActivity.getRandom(6, 3);
			assertTrue(up >= 3 && up < 6 && down > 3 && down <= 6);
		}
		// Equal bounds leave an empty range, which must throw.
		assertThrows(IllegalArgumentException.class, () -> SmsViewActivity.getRandom(4, 4));
	}
}
