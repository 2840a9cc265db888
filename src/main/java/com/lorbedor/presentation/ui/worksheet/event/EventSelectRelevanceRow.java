/*
 * Carries the rows chosen for a relation field to the screen of class mClass whose field id is
 * mId. selectedList holds the picks, alongside a second list, mAllList, and optionally the
 * relation controls.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.ArrayList;

/**
 * Rows chosen for a relation field (mId: the field).
 */
public class EventSelectRelevanceRow {
    public Class mClass;
    public String mId;
    public ArrayList<WorksheetRecordListEntity> selectedList;
    public ArrayList<WorksheetRecordListEntity> mAllList;
    /** The source value of each chosen row (same order as selectedList). */
    public ArrayList<String> mSourceValue;
    /**
     * Set only by the six-argument constructor. The five-argument one leaves it null, so receivers
     * must handle null.
     */
    public ArrayList<WorksheetTemplateControl> mRelationControls;

    public EventSelectRelevanceRow(Class clazz, String id, ArrayList<WorksheetRecordListEntity> selectedList, ArrayList<WorksheetRecordListEntity> allList, ArrayList<String> sourceValue) {
        this.mClass = clazz;
        this.mId = id;
        this.selectedList = selectedList;
        this.mAllList = allList;
        this.mSourceValue = sourceValue;
    }

    /**
     * All lists are stored by reference, not copied.
     */
    public EventSelectRelevanceRow(Class clazz, String id, ArrayList<WorksheetRecordListEntity> selectedList, ArrayList<WorksheetRecordListEntity> allList, ArrayList<String> sourceValue, ArrayList<WorksheetTemplateControl> relationControls) {
        this.mClass = clazz;
        this.mId = id;
        this.selectedList = selectedList;
        this.mAllList = allList;
        this.mSourceValue = sourceValue;
        this.mRelationControls = relationControls;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        // A null mClass never matches, while two null ids do, because TextUtils.equals is
        // null-safe.
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
