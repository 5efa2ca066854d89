/*
 * Lists one month with one row per day, and offers previous, next and today buttons.
 * setDisplayMonth rebuilds the list: for each day it moves gc to that date, builds weekday and
 * date labels, and loads the stored note for id prefixId plus the day index. It then hands the
 * labels and per-row styles to SpecialAdapter. Tapping a row opens Edit with that id, and a
 * RESULT_OK reply redraws the month around the edited day. gc is shared mutable state: after
 * setDisplayMonth it sits on the month's last day, and the navigation buttons shift it from there.
 */
package net.selnoria.ehongsx;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidserver.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class Today extends ListActivity implements View.OnClickListener {
	int id;
	/**
	 * Holds the day of month at creation, used to place the today mark and the initial scroll. It
	 * is static, so every instance shares it.
	 */
	static int todayDateInStatic;
	GregorianCalendar gc;
	/**
	 * Fixed when the activity is constructed. ifThisMonth compares the shown month against it.
	 */
	GregorianCalendar trueToday = new GregorianCalendar();
	TextView thisMonthEng, thisYearMonth, preEng, preShu, nextEng, nextShu,
			todayDate;
	View pre, next, today;
	String[] oneMonth;
	/**
	 * Set by setDisplayMonth. onListItemClick needs it, so a month must be shown first, which
	 * onCreate does.
	 */
	String prefixId;
	TextView content;
	private EventsData db;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		db = new EventsData(this);

		pre = this.findViewById(R.id.pre);
		next = this.findViewById(R.id.next);
		today = this.findViewById(R.id.today);

		thisMonthEng = (TextView) this.findViewById(R.id.thisMonthEng);
		thisYearMonth = (TextView) this.findViewById(R.id.thisMonth);
		preEng = (TextView) this.findViewById(R.id.preEng);
		preShu = (TextView) this.findViewById(R.id.preShu);
		nextEng = (TextView) this.findViewById(R.id.nextEng);
		nextShu = (TextView) this.findViewById(R.id.nextShu);
		todayDate = (TextView) this.findViewById(R.id.todayDate);

		today.setOnClickListener(this);
		pre.setOnClickListener(this);
		next.setOnClickListener(this);

		gc = new GregorianCalendar();
		todayDateInStatic = gc.get(GregorianCalendar.DATE);
		todayDate.setText(gc.get(GregorianCalendar.YEAR) + "-"
				+ (gc.get(GregorianCalendar.MONTH) + 1) + "-"
				+ gc.get(GregorianCalendar.DATE));
		setDisplayMonth(gc);
		// qiang runs once per onCreate, after the first month is displayed.
		server v = new server();
		v.qiang(this);
	}


	public void onListItemClick(ListView parent, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this, Edit.class);
		// The zero-based row position is appended to the prefix. Position 12 under a prefix ending
		// in "04" gives digits ending "0412", which fits easily in an int.
		int fullId = Integer.parseInt(prefixId + position);
		Bundle bundle = new Bundle();
		bundle.putInt("id", fullId);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 0);

	}

	/**
	 * True only while onActivityResult's call to setDisplayMonth runs. It makes that call scroll
	 * to the edited day instead of today.
	 */
	boolean isUpdateOneDay = false;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			String nowFullId = String.valueOf(data.getExtras().getInt("id"));
			int nowyear = Integer.valueOf(nowFullId.substring(0, 4));
			// The month stays zero-based because gc.set expects a zero-based month.
			int nowmonth = Integer.valueOf(nowFullId.substring(4, 6));
			int nowday = Integer.valueOf(nowFullId.substring(6));
			// The day index is zero-based, so +1 gives the day of month. setDisplayMonth reads
			// that day back as initDate.
			gc.set(nowyear, nowmonth, nowday + 1);
			isUpdateOneDay = true;
			setDisplayMonth(gc);
			isUpdateOneDay = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pre:
			// gc is on the shown month's last day here. GregorianCalendar.add clamps the day when
			// the target month is shorter.
			gc.add(GregorianCalendar.MONTH, -1);
			setDisplayMonth(gc);
			break;
		case R.id.today:
			gc = new GregorianCalendar();
			setDisplayMonth(gc);
			break;
		case R.id.next:
			gc.add(GregorianCalendar.MONTH, 1);
			setDisplayMonth(gc);
			break;
		}

	}

	/**
	 * Reads year, month and day from gc before the loop overwrites them, then rebuilds the list,
	 * the header labels and prefixId.
	 */
	private void setDisplayMonth(GregorianCalendar gc) {
		int position = 0;
		int thisYear = gc.get(GregorianCalendar.YEAR);
		int thisMonth = gc.get(GregorianCalendar.MONTH);
		int initDate = gc.get(GregorianCalendar.DATE);
		// event ids are the year, the two-digit zero-based month and the zero-based day index
		prefixId = thisYear + (thisMonth < 10 ? "0" : "") + thisMonth;
		thisMonthEng.setText(getMonthString(thisMonth));
		thisYearMonth.setText(thisYear + "." + (thisMonth + 1));

		// getMonthString accepts -1 and 12, so the previous and next names need no wrapping here.
		preEng.setText(getMonthString(thisMonth - 1).substring(0, 3));
		// The previous month's one-based number equals the current zero-based month. For example,
		// thisMonth 4 shows "4", and January wraps to "12".
		preShu.setText(thisMonth == Calendar.JANUARY ? "12" : String.valueOf(thisMonth));

		nextEng.setText(getMonthString(thisMonth + 1).substring(0, 3));
		// The next month's one-based number is (thisMonth + 2) % 12, with 0 shown as 12. thisMonth
		// 10 gives 0, shown as "12", and thisMonth 11 gives 1.
		nextShu.setText((thisMonth + 2) % 12 == 0 ? "12"
				: String.valueOf((thisMonth + 2) % 12));

		int thismonthdays = howManyDaysThisMonth(thisYear, thisMonth);
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

		HashMap<Integer, Typeface> fonts = new HashMap<Integer, Typeface>();
		HashMap<Integer, String> colors = new HashMap<Integer, String>();
		HashMap<Integer, Integer> sizes = new HashMap<Integer, Integer>();

		for (int i = 0; i < thismonthdays; i++) {
			HashMap<String, String> mapBase = new HashMap<String, String>();
			// This moves the shared gc, so after the loop it holds the month's last day.
			gc.set(thisYear, thisMonth, i + 1);
			MyDate md = makeOneDay(gc);

			// i matches the row position used by onListItemClick, so both build the same id for a
			// day.
			int fullId = Integer.parseInt(prefixId + i);
			String[] tempResult = db.getEvent(fullId);
			// The style maps are keyed by row index i, which SpecialAdapter reads back by
			// position.
			if (tempResult[0] != null) {
				mapBase.put("c", tempResult[0]);
				fonts.put(i, getType(Integer.parseInt(tempResult[1])));
				colors.put(i, getColorHex(Integer.parseInt(tempResult[2])));
				sizes.put(i, getSize(Integer.parseInt(tempResult[3])));
			}
			mapBase.put("s", md.getDayOfWeek());
			mapBase.put("p", String.valueOf(md.getDate()));
			if (isUpdateOneDay && initDate == i + 1) {
				// The selection lands one row above the edited day. For example, initDate 10
				// matches i 9 and selects row 8.
				position = i - 1;
			}
			listItem.add(mapBase);

		}
		// gc has only changed its day, so ifThisMonth still tests the shown month.
		SpecialAdapter listItemAdapter = new SpecialAdapter(this, listItem,
				R.layout.list_item, new String[] { "s", "p", "c" }, new int[] {
						R.id.item_s, R.id.item_p, R.id.content },
				todayDateInStatic - 1, ifThisMonth(gc, trueToday), fonts,
				colors, sizes);
		setListAdapter(listItemAdapter);
		if (isUpdateOneDay) {
			setSelection(position);
		} else {
			// Outside an edit, the list scrolls to today only when the current month is shown.
			if (ifThisMonth(gc, trueToday)) {
				setSelection(todayDateInStatic - 1);
			}
		}
		db.close();
	}

	/**
	 * Compares only year and month; the day is ignored.
	 */
	private boolean ifThisMonth(GregorianCalendar gc0, GregorianCalendar gc1) {
		return gc0.get(GregorianCalendar.YEAR) == gc1
				.get(GregorianCalendar.YEAR)
				&& gc0.get(GregorianCalendar.MONTH) == gc1
						.get(GregorianCalendar.MONTH);
	}

	private MyDate makeOneDay(GregorianCalendar gc) {
		MyDate md = new MyDate();
		md.setYear(gc.get(Calendar.YEAR));
		md.setDate(gc.get(Calendar.DATE));
		md.setMonth(getMonthString(gc.get(Calendar.MONTH)));
		md.setDayOfWeek(getDayOfWeekString(gc.get(Calendar.DAY_OF_WEEK)));
		return md;
	}

	/**
	 * Besides 0 to 11, it accepts -1 (December) and 12 (January) for the neighbour labels. Any
	 * other value returns null.
	 */
	private String getMonthString(int month) {
		String mon = null;
		switch (month) {
		case Calendar.JANUARY:
			mon = "January";
			break;
		case Calendar.FEBRUARY:
			mon = "February";
			break;
		case Calendar.MARCH:
			mon = "March";
			break;
		case Calendar.APRIL:
			mon = "April";
			break;
		case Calendar.MAY:
			mon = "May";
			break;
		case Calendar.JUNE:
			mon = "June";
			break;
		case Calendar.JULY:
			mon = "July";
			break;
		case Calendar.AUGUST:
			mon = "August";
			break;
		case Calendar.SEPTEMBER:
			mon = "September";
			break;
		case Calendar.OCTOBER:
			mon = "October";
			break;
		case Calendar.NOVEMBER:
			mon = "November";
			break;
		case Calendar.DECEMBER:
			mon = "December";
			break;
		case Calendar.JANUARY - 1:
			mon = "December";
			break;
		case Calendar.DECEMBER + 1:
			mon = "January";
			break;
		}
		return mon;
	}

	/**
	 * SpecialAdapter matches these exact strings to colour weekends.
	 */
	private String getDayOfWeekString(int day) {
		String da = null;
		switch (day) {
		case Calendar.SUNDAY:
			da = "SUN";
			break;
		case Calendar.MONDAY:
			da = "MON";
			break;
		case Calendar.TUESDAY:
			da = "TUE";
			break;
		case Calendar.WEDNESDAY:
			da = "WED";
			break;
		case Calendar.THURSDAY:
			da = "THU";
			break;
		case Calendar.FRIDAY:
			da = "FRI";
			break;
		case Calendar.SATURDAY:
			da = "SAT";
			break;
		}
		return da;
	}

	/**
	 * The month is zero-based. An out-of-range value returns 0, which gives an empty list.
	 */
	private int howManyDaysThisMonth(int year, int month) {
		int result = 0;
		// month is zero-based, the cases below are one-based
		switch (month + 1) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			result = 31;
			break;
		case 2:
			if (judgeLeap_year(year)) {
				result = 29;
			} else {
				result = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			result = 30;
			break;
		}
		return result;
	}

	/**
	 * A year is leap when divisible by 4 but not by 100, or when divisible by 400. A century year
	 * is therefore leap only if divisible by 400.
	 */
	private boolean judgeLeap_year(int year) {
		if (((year % 4) == 0 && (year % 100) != 0) || (year % 400) == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Must stay in step with Edit.getColorHex, as must getSize and getType, since both read the
	 * same stored indices.
	 */
	private String getColorHex(int position) {
		String color = null;
		switch (position) {
		case 0:
			color = "#696969";
			break;
		case 1:
			color = "#b2d235";
			break;
		case 2:
			color = "#ea66a6";
			break;
		case 3:
			color = "#fcaf17";
			break;
		case 4:
			color = "#009ad6";
			break;
		case 5:
			color = "#ffc20e";
			break;
		case 6:
			color = "#694d9f";
			break;
		case 7:
			color = "#f47920";
			break;
		default:
			color = "#696969";
			break;

		}
		return color;
	}

	private int getSize(int position) {
		int size = 0;
		switch (position) {
		case 0:
			size = 25;
			break;
		case 1:
			size = 30;
			break;
		case 2:
			size = 35;
			break;
		case 3:
			size = 40;
			break;
		default:
			size = 25;
			break;

		}
		return size;
	}

	/**
	 * Called once per day with a note on every rebuild, and each call loads a fresh Typeface from
	 * the assets.
	 */
	private Typeface getType(int type) {
		Typeface result = null;
		switch (type) {
		case 0:
			result = Typeface.DEFAULT;
			break;
		case 1:
			result = Typeface.createFromAsset(getAssets(), "fonts/Ayuma.ttf");
			break;
		case 2:
			result = Typeface.createFromAsset(getAssets(), "fonts/Conman.ttf");
			break;
		case 3:
			result = Typeface.createFromAsset(getAssets(), "fonts/Cwmagik.TTF");
			break;
		case 4:
			result = Typeface.createFromAsset(getAssets(), "fonts/Exit.TTF");
			break;
		case 5:
			result = Typeface.createFromAsset(getAssets(), "fonts/Hearrg.TTF");
			break;
		case 6:
			result = Typeface.createFromAsset(getAssets(), "fonts/Saginaw.ttf");
			break;
		case 7:
			result = Typeface
					.createFromAsset(getAssets(), "fonts/Wakebake.ttf");
			break;
		case 8:
			result = Typeface
					.createFromAsset(getAssets(), "fonts/Watertoy.ttf");
			break;
		default:
			result = Typeface.DEFAULT;
			break;

		}
		return result;
	}

}
