/*
 * Fetches the app library's categories through APKViewData and passes them to the view. The
 * request is composed with RxUtil.common and bindToDestroyEvent before subscribing, and the
 * refresh indicator is hidden however the request ends.
 */
package com.lorbedor.presentation.ui.home.presenter.impl;

import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListPresenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Loads the categories of the app library.
 */
public class HomeAppCategoryListPresenter<T extends IHomeAppCategoryListView> extends BasePresenter<T> implements IHomeAppCategoryListPresenter {

    private final APKViewData mApkViewData;

    public HomeAppCategoryListPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void getAppsCategoryInfo() {
        // This method never shows the refresh indicator itself; it only hides it. onError hides it
        // as well, and the error is not passed to the view here.
        mApkViewData.getAppCategories()
                .compose(RxUtil.<ArrayList<AppCategory>>common(mView))
                .compose(this.<ArrayList<AppCategory>>bindToDestroyEvent())
                .subscribe(new Subscriber<ArrayList<AppCategory>>() {
                    @Override
                    public void onCompleted() {
                        mView.hideRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideRefresh();
                    }

                    @Override
                    public void onNext(ArrayList<AppCategory> categories) {
                        // A null emission is rendered as an empty list, so renderCategories never
                        // receives null.
                        mView.renderCategories(categories != null ? categories : new ArrayList<AppCategory>());
                    }
                });
    }
}
