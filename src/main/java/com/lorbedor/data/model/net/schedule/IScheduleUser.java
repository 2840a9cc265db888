package com.lorbedor.data.model.net.schedule;

/**
 * A member line of a calendar event (a user, or the header of a group of members).
 */
public interface IScheduleUser {


    String getName();

    String getAvatar();
}
