/*
 * Declares void operations for a list of offline records. showDeleteDialog and submitRecord take
 * the OfflineRecordVM wrapper, while handleRecord takes the raw OfflineRecord.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.domain.viewdata.worksheet.vm.OfflineRecordVM;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IOfflineRecordListPresenter extends IPresenter {
    void handleRecord(OfflineRecord offlineRecord);

    void refreshAddShow();

    void initId(String sourceId);

    void showDeleteDialog(OfflineRecordVM vm);

    void submitRecord(OfflineRecordVM vm, String appId, String viewId);
}
