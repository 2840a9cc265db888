package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A shortcut button on the schedule editor that opens a hidden section (repeat, description,
 * share): its kind, icon and label.
 */
public class ScheduleCreateHandle implements Serializable {

    public static final int TYPE_REPEAT = 1;
    public static final int TYPE_DESC = 2;
    public static final int TYPE_SHARE = 3;

    private int type;
    private int iconRes;
    private int nameRes;

    public ScheduleCreateHandle(int type, int iconRes, int nameRes) {
        this.type = type;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
