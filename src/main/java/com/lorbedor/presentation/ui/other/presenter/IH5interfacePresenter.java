/*
 * Presenter contract for a screen hosting an H5 page: setContext hands over an Android Context
 * with the page URL, and the remaining calls cover signatures, attachments tied to a
 * NewH5JsSdkRequest, workflow push events and worksheet records keyed by an only-id. Three members
 * return a value directly (the current user, a WorkSheetDetail and an OfflineWorkSheet); the
 * others return void.
 */
package com.lorbedor.presentation.ui.other.presenter;

import android.content.Context;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocketV2;

import java.util.List;

public interface IH5interfacePresenter extends IPresenter {
    void getSignLast();

    void setContext(Context context, String url);

    CurUser getCurUser();

    /**
     * Unlike the same-named method in IWebViewPresenter, this one takes a single type text plus a
     * value and an extra int count.
     */
    void getFileAattahcmentDetail(List<H5AttachmentInfo> view, String type, String viewText, String value, NewH5JsSdkRequest Request, String controlId, boolean b, int count);

    void intoH5PushView(EventWorkFlowPushSocketV2 workFlowPushSocketV21);

    WorkSheetDetail getWorkSheetInfo(String onlyId);

    void lockLockRecord(String rowId, String view);

    void deleteLocalRecord(String appId, String onlyId);

    OfflineWorkSheet getOfflineRecord(String onlyId, String viewId);
}
