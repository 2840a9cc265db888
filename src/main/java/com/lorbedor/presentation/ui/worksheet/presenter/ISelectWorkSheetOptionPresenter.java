/*
 * Declares two ways to save a value into a field of one row; the second also takes a project id.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectWorkSheetOptionPresenter extends IPresenter {
    void saveCollection(String workSheetId, String rowId, WorksheetTemplateControl worksheetTemplateControl, String value);

    /**
     * Takes saveCollection's arguments in the same order, plus projectId.
     */
    void getWorkSheetControlsAndSaveOption(String workSheetId, String rowId, WorksheetTemplateControl worksheetTemplateControl, String value, String projectId);
}
