/*
 * Presenter that loads home apps from APKViewData and passes the HomeAppsData as received to the
 * view's renderData. RxUtil.common wraps the request, and the subscription is bound to the destroy
 * event.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.view.ISelectWorkFlowFilterAppView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * The apps the workflow filter can narrow to: the user's home apps, by organisation.
 */
public class SelectWorkFlowFilterAppPresenter<T extends ISelectWorkFlowFilterAppView> extends BasePresenter<T> implements ISelectWorkFlowFilterAppPresenter {

    private final APKViewData mApkViewData;

    public SelectWorkFlowFilterAppPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void getApps() {
        // Each call makes a new request; nothing is cached in this presenter.
        mApkViewData.getHomeApps()
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<HomeAppsData>() {
                    @Override
                    public void onNext(HomeAppsData homeAppsData) {
                        // The data goes to the view as received, null included.
                        mView.renderData(homeAppsData);
                    }
                });
    }
}
