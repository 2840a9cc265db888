package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The permissions of a role of a worksheet (or of one member in it).
 */
public interface IWorksheetMemberPermissionPresenter extends IPresenter {

    void getRolePermissions(String worksheetId, String roleId);

    void editPermission(String worksheetId, String roleId, String accountId, String permission);
}
