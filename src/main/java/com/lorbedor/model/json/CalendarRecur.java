package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * The repeat rule of a schedule: frequency ("1" daily, "2" weekly, "3" monthly, "4" yearly), the
 * interval between repeats, the week days for a weekly rule, and its end — a number of repeats
 * (recur_count, "0" for none) or a last date (until_date, "null" for none).
 */
public class CalendarRecur implements Serializable {
	private static final long serialVersionUID = 1L;

	private String frequency;
	private String interval;
	private String week_day;
	private String recur_count;
	private String until_date;

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getWeek_day() {
		return week_day;
	}

	public void setWeek_day(String week_day) {
		this.week_day = week_day;
	}

	public String getRecur_count() {
		return recur_count;
	}

	public void setRecur_count(String recur_count) {
		this.recur_count = recur_count;
	}

	public String getUntil_date() {
		return until_date;
	}

	public void setUntil_date(String until_date) {
		this.until_date = until_date;
	}
}
