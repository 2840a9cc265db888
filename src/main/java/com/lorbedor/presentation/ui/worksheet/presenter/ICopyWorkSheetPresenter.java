/*
 * One call carries the source ids, the new name, the target section and project, and whether views
 * and roles are copied too.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Copies a worksheet within its app.
 */
public interface ICopyWorkSheetPresenter extends IPresenter {

    void copyWorkSheet(String appId, String worksheetId, String newName, String appSectionId, String projectId, boolean includeViews, boolean copyRoles);
}
