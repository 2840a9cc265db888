/*
 * Decides whether the drafts screen shows its offline tab. It looks up the worksheet's offline
 * record without its template and reports whether one exists.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetDraftActivityView;

/**
 * The drafts screen shows its offline tab when the worksheet was set up for offline entry.
 */
public class WorkSheetDraftActivityPresenter<T extends IWorkSheetDraftActivityView> extends BasePresenter<T> implements IWorkSheetDraftActivityPresenter {

    private final IAppDataSource mAppDataSource;

    public WorkSheetDraftActivityPresenter(IAppDataSource appDataSource) {
        mAppDataSource = appDataSource;
    }

    /**
     * Blocks the calling thread until the data source emits, so a slow source stalls the caller.
     */
    @Override
    public boolean isShowOffline(String workSheetId) {
        try {
            // firstOrDefault(null) turns a source that completes without emitting into null, which
            // yields false.
            OfflineWorkSheet sheet = mAppDataSource.getOfflineAppSheetByIdNotGetTemplate(workSheetId, mView.context())
                    .toBlocking().firstOrDefault(null);
            return sheet != null;
        } catch (Exception e) {
            // Any exception, including one from mView.context(), is treated as "no offline tab".
            return false;
        }
    }
}
