/*
 * Declares operations for an offline record tab: setting the controls, deleting a record by source
 * id, saving locally, and checking whether to upload or submit. saveRecordToLocal is the only
 * member that returns a value, a boolean, while saveRecordToLocalCreateNext returns nothing.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IOfflineRecordInputTabPresenter extends IPresenter {
    void initControls(ArrayList<WorksheetTemplateControl> list);

    void deleteOfflineRecord(String sourceId);

    void saveRecordToLocalCreateNext();

    boolean saveRecordToLocal();

    void checkNeedUploadOrSubmit(String worksheetId, OfflineWorkSheet offlineWorkSheet, String rowId);

    void initCreateOrEdit(String worksheetId, String rowId);
}
