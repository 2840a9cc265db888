/*
 * Sets one control's value on a batch of worksheet rows in a single server update. updateRowsValue
 * copies id, name, type and value from the control into an upload bean and serializes a
 * one-element list of it with Gson. It sends that JSON with the row ids through
 * updateWorksheetRows while a progress dialog shows. On a true result it posts
 * EvetUpdatePiliangValue on the event bus before calling updateSuccess on the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlUploadBean;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EvetUpdatePiliangValue;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowBatchOperationValuePresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowBatchOperationValueView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class WorkSheetRowBatchOperationValuePresenter<T extends IWorkSheetRowBatchOperationValueView> extends BasePresenter<T> implements IWorkSheetRowBatchOperationValuePresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetRowBatchOperationValuePresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void updateRowsValue(String worksheetId, String appId, String viewId, String rowIds, WorksheetTemplateControl control) {
        // Only these four fields of the control are copied; nothing else from the control goes
        // into the request.
        WorkSheetControlUploadBean bean = new WorkSheetControlUploadBean();
        bean.controlid = control.mControlId;
        bean.controlname = control.mControlName;
        bean.type = control.mType;
        bean.value = control.value;
        ArrayList<WorkSheetControlUploadBean> beans = new ArrayList<>();
        beans.add(bean);
        // Gson turns the one-element list into a JSON array text. rowIds goes as one string. The
        // two trailing nulls and viewId are passed through unchanged.
        mWorksheetViewData.updateWorksheetRows(worksheetId, appId, new Gson().toJson(beans), rowIds, viewId, null, null)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // A false or null result does nothing here: no bus event and no success
                        // callback. Errors go to the subscriber's default onError.
                        if (Boolean.TRUE.equals(success)) {
                            MDEventBus.getBus().post(new EvetUpdatePiliangValue());
                            mView.updateSuccess();
                        }
                    }
                });
    }
}
