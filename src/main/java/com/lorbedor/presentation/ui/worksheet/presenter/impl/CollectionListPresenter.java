/*
 * Pages through the favorite records of a project and removes single favorites, passing each
 * result back to the list view. Loads use the plain Rx helper and removal uses the dialog variant.
 * Each page is handed back together with its page index, so the view knows which page the rows
 * belong to.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICollectionListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICollectionListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

public class CollectionListPresenter<T extends ICollectionListView> extends BasePresenter<T> implements ICollectionListPresenter {

    private final APKViewData mApkViewData;
    private final WorksheetViewData mWorksheetViewData;

    public CollectionListPresenter(APKViewData apkViewData, WorksheetViewData worksheetViewData) {
        mApkViewData = apkViewData;
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getCollections(String projectId, int type, final int pageIndex) {
        // pageIndex is final so the callback can return it with the rows. The collection list is
        // passed on as received, which may be null.
        mWorksheetViewData.getAllFavorites(projectId, type, pageIndex)
                .compose(RxUtil.<List<RecordCollectionBean>>common(mView))
                .compose(this.<List<RecordCollectionBean>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<RecordCollectionBean>>() {
                    @Override
                    public void onNext(List<RecordCollectionBean> collections) {
                        mView.renderCollections(collections, pageIndex);
                    }
                });
    }

    @Override
    public void removeCollection(String projectId, String worksheetId, final String rowId, String viewId) {
        // The data call takes its arguments in a different order from this method: worksheetId,
        // rowId, viewId, projectId.
        mWorksheetViewData.RemoveFavorite(worksheetId, rowId, viewId, projectId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Only a true result removes the row on screen, identified by rowId; null
                        // or false leaves the row in place.
                        if (Boolean.TRUE.equals(success)) {
                            mView.removeCollectionSuccess(rowId);
                        }
                    }
                });
    }
}
