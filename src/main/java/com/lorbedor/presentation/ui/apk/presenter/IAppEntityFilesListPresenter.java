/*
 * Requests the files of one knowledge folder for an entity list view.
 */
package com.lorbedor.presentation.ui.apk.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppEntityFilesListPresenter extends IPresenter {

    void getFiles(String folderId);
}
