/*
 * Loads three separate things for an app's roles screen: the roles, the list of join applications,
 * and the user's member status. Each request passes its result to its own render method on the
 * IAppRolesView. The requests share nothing and may run in any order. getAppRoles uses
 * RxUtil.common, while the other two use RxUtil.commonNoShowError.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppRolesPresenter;
import com.lorbedor.presentation.ui.app.view.IAppRolesView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class AppRolesPresenter<T extends IAppRolesView> extends BasePresenter<T> implements IAppRolesPresenter {

    private final APKViewData mApkViewData;

    public AppRolesPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void getAppRoles(String appId) {
        mApkViewData.getAppRoles(appId)
                .compose(RxUtil.<ArrayList<AppRole>>common(mView))
                .compose(this.<ArrayList<AppRole>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<AppRole>>() {
                    @Override
                    public void onNext(ArrayList<AppRole> roles) {
                        // A null list becomes empty, so renderRoles never gets null;
                        // renderApplyList below gets the same treatment.
                        mView.renderRoles(roles != null ? roles : new ArrayList<AppRole>());
                    }
                });
    }

    @Override
    public void getAppApplyList(String appId) {
        // Only the app's admins may see the applications; for others the request fails quietly.
        mApkViewData.getAppApplyList(appId)
                .compose(RxUtil.<ArrayList<AppApprovalRole>>commonNoShowError(mView))
                .compose(this.<ArrayList<AppApprovalRole>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<AppApprovalRole>>() {
                    @Override
                    public void onNext(ArrayList<AppApprovalRole> list) {
                        mView.renderApplyList(list != null ? list : new ArrayList<AppApprovalRole>());
                    }
                });
    }

    @Override
    public void getMemberStatus(String appId) {
        // Uses commonNoShowError like getAppApplyList, rather than the common transformer that
        // getAppRoles uses.
        mApkViewData.getMemberStatus(appId)
                .compose(RxUtil.<Integer>commonNoShowError(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer status) {
                        // A null status is sent as 0, so the view cannot tell it apart from a real
                        // status of 0.
                        mView.renderMemberStatus(status == null ? 0 : status);
                    }
                });
    }
}
