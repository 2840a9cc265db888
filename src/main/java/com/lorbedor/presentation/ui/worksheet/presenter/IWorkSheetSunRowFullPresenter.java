package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;

import java.util.ArrayList;

/**
 * The full-screen sub-table of a record: rows added or changed, rows taken from a relation
 * field, formulas, and whether rows may be added.
 */
public interface IWorkSheetSunRowFullPresenter extends IPresenter {

    /** The signed-in user (BasePresenter's). */
    CurUser getCurUser();

    void addRecord(WorkSheetRecordHistoryEntity entity, int updatePosition, String beforeUpdateRowId, String updateControlIds);

    void addSunRowBySelectParentRow(WorksheetTemplateControl control, EventSelectRelevanceRow event);

    void getControlSunRowWorksheetDetailIntoSelect(WorksheetTemplateControl control);

    void getFormaluteCurrentControlValue(WorksheetTemplateControl formulaControl, ArrayList<WorksheetTemplateControl> controls, boolean isReadOnly);

    void getSunRelevanceControlCanAdd(WorksheetTemplateControl control);
}
