/*
 * A schedule user entry whose name is whatever string setValue last stored; it is null before the
 * first call.
 */
package com.lorbedor.app.ui.schedule.vm;

import com.lorbedor.app.models.schedule.IScheduleUser;

public class ScheduleMemberHeader implements IScheduleUser {

    private String value;

    @Override
    public String getName() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
