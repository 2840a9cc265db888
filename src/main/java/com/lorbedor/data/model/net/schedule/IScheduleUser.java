package com.lorbedor.data.model.net.schedule;

import android.os.Parcelable;

/**
 * A member line of a calendar event (a user, or the header of a group of members); parcelled
 * with the event's member lists.
 */
public interface IScheduleUser extends Parcelable {


    String getName();

    String getAvatar();
}
