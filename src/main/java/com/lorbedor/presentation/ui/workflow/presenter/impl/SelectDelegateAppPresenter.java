/*
 * Lets the user pick apps from one project and search a list of apps by name.
 * getHomeAppsByProjectId loads every home app, keeps the list of the first project whose id
 * matches, and removes apps already selected before rendering. startSearch filters a list that the
 * caller passes in and renders the matches separately through renderSearchApps. Both calls are
 * bound to the presenter's destroy event.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectDelegateAppPresenter;
import com.lorbedor.presentation.ui.workflow.view.ISelectDelegateAppView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 选择要操作的应用 Presenter
 */
public class SelectDelegateAppPresenter<T extends ISelectDelegateAppView> extends BasePresenter<T> implements ISelectDelegateAppPresenter {

    private final APKViewData mApkViewData;

    public SelectDelegateAppPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    /**
     * Emits an empty list when the response, its project list or a matching project is missing.
     * Only the first project whose projectId equals the given id is used.
     */
    @Override
    public void getHomeAppsByProjectId(final String projectId,final ArrayList<HomeApp> selectedApps) {
        mApkViewData.getHomeApps()
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .map(new Func1<HomeAppsData, List<HomeApp>>() {
                    @Override
                    public List<HomeApp> call(HomeAppsData response) {
                        if (response == null || response.validProject == null) {
                            return Collections.emptyList();
                        }
                        for (HomeProjectApps homeProjectApps : response.validProject) {
                            if (homeProjectApps.projectId.equals(projectId)) {
                                return getHomeApps(homeProjectApps);
                            }
                        }
                        return Collections.emptyList();
                    }

                    // Removes selected apps in place from the project's own list through its
                    // iterator, so the response list is changed rather than copied. Matching
                    // relies on HomeApp.equals through contains. For example, apps A, B and C with
                    // B selected yield A and C. With no selection the list comes back unchanged.
                    private ArrayList<HomeApp> getHomeApps(HomeProjectApps homeProjectApps) {
                        final ArrayList<HomeApp> homeApps = homeProjectApps.projectApps;
                        if (homeApps == null) {
                            return new ArrayList<>();
                        }
                        if (selectedApps == null || selectedApps.isEmpty()) {
                            return homeApps;
                        }
                        Iterator<HomeApp> iterator = homeApps.iterator();
                        while (iterator.hasNext()) {
                            final HomeApp next = iterator.next();
                            if (selectedApps.contains(next)) {
                                iterator.remove();
                            }
                        }
                        return homeApps;
                    }
                }).subscribe(new Subscriber<List<HomeApp>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<HomeApp> homeApps) {
                mView.renderAllApps(homeApps);
            }
        });
    }

    /**
     * Only the app name is lower-cased, so the keyword must already be lower case for a
     * case-insensitive match. Apps with empty names are dropped. toList emits one list, which may
     * be empty, to renderSearchApps.
     */
    @Override
    public void startSearch(ArrayList<HomeApp> list, String keyword) {
        Observable.from(list)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .filter(workflowApp -> {
                    return !TextUtils.isEmpty(workflowApp.name) && workflowApp.name.toLowerCase().contains(keyword);
                })
                .toList()
                .subscribe(new Subscriber<List<HomeApp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(List<HomeApp> workflowApps) {
                        mView.renderSearchApps(workflowApps);
                    }
                });
    }
}
