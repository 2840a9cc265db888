package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The rows linked from a relation field of a row (the field's tab): pages of twenty, unlinking.
 */
public interface IWorkSheetRowListFragmentPresenter extends IPresenter {

    void getRelationRows(String worksheetId, String rowId, WorksheetTemplateControl control, WorksheetTemplateEntity template, int pageIndex,
                         boolean isFromDraft);

    void removeRelationRow(String worksheetId, String rowId, WorksheetTemplateControl control, String relationRowId, int position);

    /** Links the picked rows (comma separated ids) to the row's relation field. */
    void addRelationRows(String worksheetId, String rowId, WorksheetTemplateControl control, String relationRowIds);
}
