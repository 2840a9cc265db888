/*
 * Declares, beyond IBaseView, how an offline record-entry tab receives the controls for a new row,
 * an offline worksheet's detail, single control updates and whether the row is on the server, and
 * how it is told to start the next entry.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IOfflineRecordInputTabView extends IBaseView {

    void renderCreateSheet(ArrayList<WorksheetTemplateControl> list);

    void notifyControlUpdated(WorksheetTemplateControl control);

    void renderSheetDetail(OfflineWorkSheet workSheet);

    void renderIsServerRow(boolean isAdd);

    void createNext();
}
