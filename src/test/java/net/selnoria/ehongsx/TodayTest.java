/*
 * Robolectric tests that drive the month list in Today and the note editor in Edit end to end. The
 * helpers chain into one flow. january() starts Today on January 2027, open() taps a row and
 * builds Edit from the intent Today started, and back() types text, presses back and hands Edit's
 * result to Today by hand. stored() and seed() read and write the notes table directly through
 * EventsData. seed() must run before Today starts, so that the month is first drawn with the note.
 */
package net.selnoria.ehongsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each job of the app through Today and Edit as the app joins them. Row 14 of January 2027 is the
 * day id 20270014: a January month index and a two-digit day index.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayTest {
	static final int JAN_15_2027 = 20270014;

	/**
	 * The month is Calendar's zero-based constant, so month - 1 puts gc one month early, and the
	 * lenient calendar rolls back over the year: (2027, JANUARY) gives 1 December 2026. The next
	 * click then moves to the wanted month and redraws, which the January header checks rely on.
	 */
	static void showMonth(Today today, int year, int month) {
		today.gc = new GregorianCalendar(year, month - 1, 1);
		today.next.performClick();
	}

	static Today january() {
		Today today = Robolectric.setupActivity(Today.class);
		showMonth(today, 2027, Calendar.JANUARY);
		return today;
	}

	static Edit open(Today today, int row) {
		// The click only records the Edit intent and does not start it. The intent is therefore
		// fetched from the shadow, and the activity is built and taken through its lifecycle here.
		today.getListView().performItemClick(null, row, row);
		return Robolectric.buildActivity(Edit.class, shadowOf(today).getNextStartedActivity()).setup().get();
	}

	static void back(Today today, Edit edit, String text) {
		edit.editContent.setText(text);
		edit.back.performClick();
		// Robolectric does not pass results between these activities, so Edit's result code and
		// intent are handed to Today's onActivityResult here, matched by the intent Today started
		// Edit with.
		shadowOf(today).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(),
				shadowOf(edit).getResultIntent());
	}

	static View row(Today today, int row) {
		// A null convertView makes the adapter build a fresh row, so the row shows the adapter's
		// current data rather than a recycled on-screen view.
		return today.getListAdapter().getView(row, null, today.getListView());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String header(Activity a) {
		View v = a.getWindow().getDecorView();
		// Joins the six header fields with spaces. January 2027 gives "January 2027.1 Dec 12 Feb
		// 2": the month name, year.month, then the previous and next months' short names and
		// numbers.
		return text(v, R.id.thisMonthEng) + " " + text(v, R.id.thisMonth) + " " + text(v, R.id.preEng) + " "
				+ text(v, R.id.preShu) + " " + text(v, R.id.nextEng) + " " + text(v, R.id.nextShu);
	}

	static String[] stored() {
		// A separate helper on the same database file sees what Edit wrote, and closing it after
		// the read leaves no extra connection open.
		EventsData db = new EventsData(RuntimeEnvironment.getApplication());
		String[] event = db.getEvent(JAN_15_2027);
		db.close();
		return event;
	}

	static void seed() {
		EventsData db = new EventsData(RuntimeEnvironment.getApplication());
		// Font 2, color 4 and size 3. The tests below expect these as the spinner positions "243",
		// the color #009ad6 and a 40-pixel text size.
		db.addEvent(JAN_15_2027, "Dentist", 2, 4, 3);
		db.close();
	}

	@Test
	public void opensOnCurrentMonthWithWeekendsAndTodayMarked() {
		Today today = Robolectric.setupActivity(Today.class);
		// Uses the real current date, so the checks cover whichever month the clock gives: the
		// header, the date line, one row per day, today's row in view, weekday names and colors,
		// and the mark only on today.
		GregorianCalendar now = new GregorianCalendar();
		int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH), date = now.get(Calendar.DATE);
		assertTrue(header(today).startsWith(new DateFormatSymbols(Locale.ENGLISH).getMonths()[month] + " "
				+ year + "." + (month + 1) + " "));
		assertEquals(year + "-" + (month + 1) + "-" + date, today.todayDate.getText().toString());
		ListView list = today.getListView();
		assertEquals(now.getActualMaximum(Calendar.DATE), list.getCount());
		assertTrue(list.getFirstVisiblePosition() <= date - 1 && date - 1 <= list.getLastVisiblePosition());
		String[] weekdays = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
		for (int i = 0; i < list.getCount(); i++) {
			View row = row(today, i);
			now.set(Calendar.DATE, i + 1);
			String weekday = weekdays[now.get(Calendar.DAY_OF_WEEK) - 1];
			assertEquals(weekday, text(row, R.id.item_s));
			assertEquals(String.valueOf(i + 1), text(row, R.id.item_p));
			String colour = weekday.equals("SUN") ? "#f58220" : weekday.equals("SAT") ? "#fab27b" : "#3e4145";
			assertEquals(Color.parseColor(colour), ((TextView) row.findViewById(R.id.item_p)).getCurrentTextColor());
			Drawable mark = ((ImageView) row.findViewById(R.id.todayMark)).getDrawable();
			// Rows without the mark have no drawable, which is mapped to 0 so that one comparison
			// covers both cases.
			assertEquals(i == date - 1 ? R.drawable.today : 0, mark == null ? 0 : shadowOf(mark).getCreatedFromResId());
		}
	}

	@Test
	public void preNextAndTodayRedrawAcrossTheYear() {
		Today today = january();
		assertEquals("January 2027.1 Dec 12 Feb 2", header(today));
		today.pre.performClick();
		assertEquals("December 2026.12 Nov 11 Jan 1", header(today));
		today.pre.performClick();
		assertEquals("November 2026.11 Oct 10 Dec 12", header(today));
		// November 2026 has 30 days, so the two pre clicks rebuilt the list and not only the
		// header.
		assertEquals(30, today.getListAdapter().getCount());
		today.today.performClick();
		// A freshly started Today shows the current month, so its header is what the today button
		// must produce.
		assertEquals(header(Robolectric.setupActivity(Today.class)), header(today));
	}

	@Test
	public void monthLengthsFollowTheLeapYearRule() {
		Today today = Robolectric.setupActivity(Today.class);
		// Each pair is a year and its February length. 2000 is divisible by 400 and is leap, 1900
		// only by 100 and is not, 2028 by 4 and is leap, and 2027 is not. One activity is reused,
		// so each showMonth redraws over the last.
		int[][] cases = { { 2000, 29 }, { 1900, 28 }, { 2028, 29 }, { 2027, 28 } };
		for (int[] c : cases) {
			showMonth(today, c[0], Calendar.FEBRUARY);
			assertEquals("February " + c[0], c[1], today.getListAdapter().getCount());
		}
	}

	@Test
	public void storedNoteShowsInItsRowWithItsStyle() {
		seed();
		Today today = january();
		TextView content = (TextView) row(today, 14).findViewById(R.id.content);
		assertEquals("Dentist", content.getText().toString());
		assertEquals(Color.parseColor("#009ad6"), content.getCurrentTextColor());
		assertEquals(40f, content.getTextSize(), 0f);
		assertNotSame(Typeface.DEFAULT, content.getTypeface());
		// Row 13 is the day before and has no note, so its content is blank.
		assertEquals("", text(row(today, 13), R.id.content));
	}

	@Test
	public void tappingADayOpensItsNoteAndStyle() {
		seed();
		Edit edit = open(january(), 14);
		assertEquals("2027-1-15", edit.today.getText().toString());
		assertEquals("Dentist", edit.editContent.getText().toString());
		assertEquals(Color.parseColor("#009ad6"), edit.editContent.getCurrentTextColor());
		assertEquals("243", "" + edit.font.getSelectedItemPosition() + edit.color.getSelectedItemPosition()
				+ edit.size.getSelectedItemPosition());
	}

	@Test
	public void backSavesNewThenUpdatesAndTodayRedrawsNearTheDay() {
		Today today = january();
		Edit edit = open(today, 14);
		// Position 4 matches the color index that stored()[2] checks below.
		edit.color.setSelection(4);
		// Runs pending main-looper tasks, so the spinner's selection reaches Edit before it saves.
		ShadowLooper.idleMainLooper();
		back(today, edit, "Dentist");
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals(JAN_15_2027, shadowOf(edit).getResultIntent().getExtras().getInt("id"));
		assertEquals("Dentist", text(row(today, 14), R.id.content));
		// Today selects the row before the edited day: day 15 is row 14, so row 13 is selected.
		assertEquals(13, today.getListView().getSelectedItemPosition());
		assertEquals("4", stored()[2]);

		// A second save on a day that already has a note must keep the new text. A fresh Today
		// from january() rereads the store, proving the text was written and not only drawn.
		back(today, open(today, 14), "Dentist at 9");
		assertEquals("Dentist at 9", text(row(january(), 14), R.id.content));
	}

	@Test
	public void backWithEmptyTextRemovesTheNote() {
		seed();
		Today today = january();
		back(today, open(today, 14), "");
		// The null text of an empty getEvent result shows that no row is left for the day.
		assertNull(stored()[0]);
		assertEquals("", text(row(today, 14), R.id.content));
	}

	@Test
	public void deleteClearsTheNoteAndALaterSaveAddsItAnew() {
		seed();
		Today today = january();
		Edit edit = open(today, 14);
		// Delete empties the editor and the stored row before back is pressed. The later back with
		// text must then write the note again.
		edit.delete.performClick();
		assertEquals("", edit.editContent.getText().toString());
		assertNull(stored()[0]);
		back(today, edit, "Again");
		assertEquals("Again", stored()[0]);
	}

	@Test
	public void startShowsTheAdOnceTheStartDateHasPassed() {
		Robolectric.setupActivity(Today.class);
		// The stub Vcneb logs "show" under its own tag, so the first line there shows that Today
		// asked for the ad while starting.
		assertEquals("show", ShadowLog.getLogsForTag("Vcneb").get(0).msg);
	}
}
