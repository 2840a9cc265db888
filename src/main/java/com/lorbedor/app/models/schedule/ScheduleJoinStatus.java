/*
 * Maps a participant's integer join code to a status: 0 is unconfirmed, 1 is confirmed and 2 is
 * refused. valuesOf turns any other code into UNCONFIRMED, and getValue gives the code back.
 */
package com.lorbedor.app.models.schedule;

/**
 * 日程参与人员状态
 */
public enum ScheduleJoinStatus
{
    UNCONFIRMED(0), CONFIRMED(1), REFUSED(2);

    private int value;

    private ScheduleJoinStatus(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    public static ScheduleJoinStatus valuesOf(int status) {
        switch (status) {
            case 1:
                return CONFIRMED;
            case 2:
                return REFUSED;
            default:
                return UNCONFIRMED;
        }
    }
}
