package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A worksheet's settings: name, description, the name of its add button, and deleting it.
 */
public interface IWorkSheetSettingPresenter extends IPresenter {

    void getWorkSheetDetail(String worksheetId, String appId);

    void editName(String worksheetId, String name);

    void editDesc(String worksheetId, String desc);

    void editBtnName(String worksheetId, String btnName);

    void deleteWorksheet(String appId, String worksheetId, String projectId);
}
