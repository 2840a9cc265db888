package com.lorbedor.ac.schedule;

import com.lorbedor.model.json.CalendarDetail;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the schedules the user is invited to and has not answered (/calendar/invitedCalendars):
 * the "calendars" of the reply.
 */
public class InvitedCalendarsParser extends JsonListParser<CalendarDetail> {

	/** Made by the invitation list's load task. */
	public InvitedCalendarsParser(UnconfirmedScheduleActivity.LoadScheduleTask task) {
	}

	@Override
	public List<CalendarDetail> parseItems(String json) throws Exception {
		return listUnder(json, "calendars", CalendarDetail.class);
	}
}
