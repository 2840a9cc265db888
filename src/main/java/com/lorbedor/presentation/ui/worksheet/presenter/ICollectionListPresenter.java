package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The favourite rows (type 1) or charts (type 2) of a company.
 */
public interface ICollectionListPresenter extends IPresenter {

    void getCollections(String projectId, int type, int pageIndex);

    void removeCollection(String projectId, String worksheetId, String rowId, String viewId);
}
