/*
 * Sends an app approval role's new apply status to the server through APKViewData. On success it
 * updates the role object in memory and tells the view. The request runs through RxUtil's
 * dialog-delay transformer and is bound to the presenter's destroy event.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppApplyRoleManagerPresenter;
import com.lorbedor.presentation.ui.app.view.IAppApplyRoleManagerView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

public class AppApplyRoleManagerPresenter<T extends IAppApplyRoleManagerView> extends BasePresenter<T> implements IAppApplyRoleManagerPresenter {

    private final APKViewData mApkViewData;

    public AppApplyRoleManagerPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void updateApplyStatus(final AppApprovalRole appApprovalRole, String appId, final int status, String feedback, String startDate) {
        // An empty or null startDate is passed on as null. The in-memory role's status changes
        // only when the server returns true, so a false result leaves the caller's object with its
        // old status and makes no view call.
        mApkViewData.editAppApplyStatus(appId, appApprovalRole.mId, status, feedback, TextUtils.isEmpty(startDate) ? null : startDate)
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            appApprovalRole.status = status;
                            mView.updateRoleStatusSuccess();
                        }
                    }
                });
    }
}
