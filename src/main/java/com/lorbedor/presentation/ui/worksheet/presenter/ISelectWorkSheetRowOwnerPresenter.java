/*
 * Declares owner changes for one row, for rows given as ids, or for every row of the contact
 * departured, plus a worksheet info lookup.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectWorkSheetRowOwnerPresenter extends IPresenter {
    /**
     * Takes both a single rowId and a rowIds string.
     */
    void changeOwner(String workSheetId, String rowId, Contact owner, String viewId, String rowIds);

    void getWorkSheetInfo(String filterViewId, String workSheetId);

    void changeAllOwner(String workSheetId, Contact departured, Contact owner);
}
