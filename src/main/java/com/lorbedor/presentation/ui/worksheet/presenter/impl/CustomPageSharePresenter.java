/*
 * Reads and toggles the public share state of a custom page. Both calls pass the caller's
 * sourceType on to the data layer. The read uses the plain Rx helper and the toggle uses the
 * dialog variant; each hands the returned entity to the view unchanged.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.EditCustomPageShareEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageSharePresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageShareView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class CustomPageSharePresenter<T extends ICustomPageShareView> extends BasePresenter<T> implements ICustomPageSharePresenter {

    private final WorksheetViewData mWorksheetViewData;

    public CustomPageSharePresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getShareEntity(String pageId, int sourceType) {
        mWorksheetViewData.getCustomPageShareEntity(pageId, sourceType)
                .compose(RxUtil.<CustomPageShareEntity>common(mView))
                .compose(this.<CustomPageShareEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CustomPageShareEntity>() {
                    @Override
                    public void onNext(CustomPageShareEntity entity) {
                        mView.renderShareEntity(entity);
                    }
                });
    }

    @Override
    public void editShareStatus(String pageId, boolean open, int sourceType) {
        // The boolean is sent as a number: true becomes 1 and false becomes 0. The view receives
        // the entity returned by the edit, not the result of a fresh read.
        mWorksheetViewData.getRepository().editPageShareEntityToken(pageId, open ? 1 : 0, sourceType)
                .compose(RxUtil.<EditCustomPageShareEntity>commonWithDialog(mView))
                .compose(this.<EditCustomPageShareEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<EditCustomPageShareEntity>() {
                    @Override
                    public void onNext(EditCustomPageShareEntity entity) {
                        mView.editShareStatusSuccess(entity);
                    }
                });
    }
}
