/*
 * Loads the members of one role of an app and passes them to an IAppRoleMembersListView. The
 * request goes through RxUtil.common and then bindToDestroyEvent.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMembersListPresenter;
import com.lorbedor.presentation.ui.app.view.IAppRoleMembersListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class AppRoleMembersListPresenter<T extends IAppRoleMembersListView> extends BasePresenter<T> implements IAppRoleMembersListPresenter {

    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public AppRoleMembersListPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getRoleMembers(String appId, String roleId) {
        mApkViewData.getAppRoleMembers(appId, roleId)
                .compose(RxUtil.<ArrayList<AppRole.AppRoleMember>>common(mView))
                .compose(this.<ArrayList<AppRole.AppRoleMember>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<AppRole.AppRoleMember>>() {
                    @Override
                    public void onNext(ArrayList<AppRole.AppRoleMember> members) {
                        // Null becomes an empty list, so renderMembers never receives null.
                        mView.renderMembers(members != null ? members : new ArrayList<AppRole.AppRoleMember>());
                    }
                });
    }
}
