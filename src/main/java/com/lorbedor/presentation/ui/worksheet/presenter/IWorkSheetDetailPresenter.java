/*
 * Loads a worksheet by worksheet id and app id, and sends name and description edits as separate
 * calls.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A worksheet's information: name and description.
 */
public interface IWorkSheetDetailPresenter extends IPresenter {

    void getWorkSheetDetail(String worksheetId, String appId);

    void editName(String worksheetId, String name);

    void editDesc(String worksheetId, String desc);
}
