/*
 * Finds the organisations whose app lists contain a given app id and renders them as AppEntityData
 * rows. getProjects fetches HomeAppsData and walks validProject in order. It adds a project at
 * most once, as soon as any of its apps has the id, storing projectId and projectName on the
 * entity. Projects with no app list are skipped, and a null project list gives an empty result.
 */
package com.lorbedor.presentation.ui.apk.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.apk.AppEntityData;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityProjectsListPresenter;
import com.lorbedor.presentation.ui.apk.view.IAppEntityListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * The organisations of the user that have the application installed.
 */
public class AppEntityProjectsPresenter<T extends IAppEntityListView> extends BasePresenter<T> implements IAppEntityProjectsListPresenter {

    private final APKViewData mApkViewData;

    public AppEntityProjectsPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void getProjects(final String appId) {
        mApkViewData.getHomeApps()
                .compose(RxUtil.<HomeAppsData>common(mView))
                .compose(this.<HomeAppsData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<HomeAppsData>() {
                    @Override
                    public void onNext(HomeAppsData data) {
                        ArrayList<AppEntityData> entities = new ArrayList<>();
                        if (data.validProject != null) {
                            for (HomeProjectApps project : data.validProject) {
                                // A project may carry a null app list; skipping it keeps the inner
                                // loop from dereferencing null.
                                if (project.projectApps == null) {
                                    continue;
                                }
                                for (HomeApp app : project.projectApps) {
                                    // TextUtils.equals is null-safe, so a null appId matches only
                                    // apps whose own appId is null. Example: appId a7 with
                                    // projects P1 [a1, a7] and P2 [a3] yields only P1.
                                    if (TextUtils.equals(app.appId, appId)) {
                                        AppEntityData entity = new AppEntityData();
                                        // The organisation id is stored in worksheetId, as the
                                        // other entity presenters store their ids there.
                                        entity.worksheetId = project.projectId;
                                        entity.name = project.projectName;
                                        entities.add(entity);
                                        // Leaving after the first match adds each project at most
                                        // once, even if it lists the app twice.
                                        break;
                                    }
                                }
                            }
                        }
                        // Called for every emission, so an app installed nowhere renders an empty
                        // list.
                        mView.renderEntities(entities);
                    }
                });
    }
}
