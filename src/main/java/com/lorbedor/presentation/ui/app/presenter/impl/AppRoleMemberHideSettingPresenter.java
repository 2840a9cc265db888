/*
 * Saves whether an app hides its role members and tells the view the outcome together with the
 * value that was requested. Success and failure both go through updateHideMemberResult, so the
 * view hears the outcome either way.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import com.lorbedor.presentation.ui.app.view.IAppRoleMemberHideSettingView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Subscriber;

public class AppRoleMemberHideSettingPresenter<T extends IAppRoleMemberHideSettingView> extends BasePresenter<T> implements IAppRoleMemberHideSettingPresenter {

    private final APKViewData mApkViewData;

    public AppRoleMemberHideSettingPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void updateHideMember(String appId, final boolean hideMember) {
        mApkViewData.updateAppHideMember(appId, hideMember)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports false along with the requested hideMember; the
                        // parameter is final so that the anonymous Subscriber can capture it.
                        mView.updateHideMemberResult(false, hideMember);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // A null Boolean counts as false, so success needs an explicit true from
                        // updateAppHideMember.
                        mView.updateHideMemberResult(success != null && success, hideMember);
                    }
                });
    }
}
