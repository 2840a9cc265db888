/*
 * Loads the apps of one library category and shows them in an IAppLibraryListView. The request
 * runs through RxUtil.common and bindToDestroyEvent. The plain Subscriber clears the view's
 * refresh state however the stream ends.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.view.IAppLibraryListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class AppLibraryListPresenter<T extends IAppLibraryListView> extends BasePresenter<T> implements IAppLibraryListPresenter {

    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public AppLibraryListPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getAppLibraries(String categoryId) {
        mApkViewData.getAppLibraries(categoryId)
                .compose(RxUtil.<ArrayList<AppLibrary>>common(mView))
                .compose(this.<ArrayList<AppLibrary>>bindToDestroyEvent())
                .subscribe(new Subscriber<ArrayList<AppLibrary>>() {
                    @Override
                    public void onCompleted() {
                        // hideRefresh runs both on completion and on error, so the refresh state
                        // is cleared whether the load succeeds or fails; onNext does not call it.
                        mView.hideRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideRefresh();
                    }

                    @Override
                    public void onNext(ArrayList<AppLibrary> libraries) {
                        // A null list is shown as empty, so renderAppLibraries always receives a
                        // non-null list.
                        mView.renderAppLibraries(libraries != null ? libraries : new ArrayList<AppLibrary>());
                    }
                });
    }
}
