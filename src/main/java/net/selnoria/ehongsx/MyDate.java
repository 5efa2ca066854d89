/*
 * Plain holder for one day's year, day number, month name and weekday name, filled by setters;
 * only the day number and the weekday can be read back.
 */
package net.selnoria.ehongsx;

/**
 * One day of the month view, as Today.makeOneDay fills it.
 */
public class MyDate {
	private int year;
	private int date;
	private String month;
	private String dayOfWeek;

	public void setYear(int year) {
		this.year = year;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public int getDate() {
		return date;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}
}
