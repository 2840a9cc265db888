/*
 * Sends the chosen navigation style for one app and tells the ICustomAppGuideConfigView whether
 * the save succeeded.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.app.presenter.ICustomAppGuideConfigPresenter;
import com.lorbedor.presentation.ui.app.view.ICustomAppGuideConfigView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Saves an app's navigation style: 0 list, 1 grid, 2 bottom navigation.
 */
public class CustomAppGuideConfigPresenter<T extends ICustomAppGuideConfigView> extends BasePresenter<T> implements ICustomAppGuideConfigPresenter {

    private final APKViewData mApkViewData;

    public CustomAppGuideConfigPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void updateShowMode(String appId, int showMode) {
        // showMode is passed on with no range check, so a value outside the known modes reaches
        // updateAppShowMode as is.
        mApkViewData.updateAppShowMode(appId, showMode)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // The view is told false when the result is null or false; on error onNext
                        // never runs, so updateModeSuccess is not called at all.
                        mView.updateModeSuccess(success != null && success);
                    }
                });
    }
}
