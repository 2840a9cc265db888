package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One schedule: its text, time ("yyyy-MM-dd HH:mm"), all-day and private flags ("1"/"0"), category,
 * reminder (remindType "1" minutes, "2" hours, "3" days, with remindTime the amount), creator
 * (user), members, outside members and, when is_recur is "1", the repeat rule.
 */
public class CalendarDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String title;
	public String des;
	public String address;
	public String start_time;
	public String end_time;
	public String allday;
	public String private2;
	public String catID;
	public String catName;
	public String remindType;
	public String remindTime;
	public String is_recur;
	public CalendarDetailUser user;
	private ArrayList<CalendarDetailUser> users;
	private ArrayList<CalendarDetailEmail> emails;
	private CalendarRecur recur;

	public List<CalendarDetailUser> getUsers() {
		if (users == null) {
			users = new ArrayList<CalendarDetailUser>();
		}
		return users;
	}

	public void setUsers(ArrayList<CalendarDetailUser> users) {
		this.users = users;
	}

	public List<CalendarDetailEmail> getEmails() {
		if (emails == null) {
			emails = new ArrayList<CalendarDetailEmail>();
		}
		return emails;
	}

	public void setEmails(ArrayList<CalendarDetailEmail> emails) {
		this.emails = emails;
	}

	public CalendarRecur getRecur() {
		return recur;
	}

	public void setRecur(CalendarRecur recur) {
		this.recur = recur;
	}
}
