package com.lorbedor.presentation.ui.camera2.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

/**
 * A scan filled in fields: the controls with their new values.
 * Addressed to the screen (bus id + class) that opened the camera.
 */
public class EventScanCreateRowUpdateValues {
    public String mId;
    public Class mClass;
    public ArrayList<WorksheetTemplateControl> mControls;

    public EventScanCreateRowUpdateValues(String id, Class clazz, ArrayList<WorksheetTemplateControl> controls) {
        this.mId = id;
        this.mClass = clazz;
        this.mControls = controls;
    }

    /**
     * True for the screen with this bus id and class.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
