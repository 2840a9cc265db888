/*
 * Turns the user's home apps into the ApkApplication list that one organisation's view renders.
 * getApkApplications fetches HomeAppsData once and picks an app list from it. When the project id
 * is null or empty it takes aloneApps; otherwise it takes the first validProject entry with that
 * id. It copies five fields of each HomeApp into an ApkApplication and passes the list to
 * IApkView.renderApkApplications. Each onNext ends with a list, never null, which is empty when
 * nothing matched.
 */
package com.lorbedor.presentation.ui.apk.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.ui.apk.presenter.IApkPresenter;
import com.lorbedor.presentation.ui.apk.view.IApkView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists an organisation's applications from the user's apps; an empty project id means the
 * user's own apps.
 */
public class ApkPresenter<T extends IApkView> extends BasePresenter<T> implements IApkPresenter {

    private final APKViewData mApkViewData;

    public ApkPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void getApkApplications(final String projectId) {
        // The stream is composed with RxUtil.common(mView) and bindToDestroyEvent before
        // subscribing. Only onNext is overridden, so failures are left to SimpleSubscriber's own
        // error handling.
        mApkViewData.getHomeApps()
                .compose(RxUtil.<HomeAppsData>common(mView))
                .compose(this.<HomeAppsData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<HomeAppsData>() {
                    @Override
                    public void onNext(HomeAppsData data) {
                        // Stays null when a non-empty id matches no project or validProject is
                        // null, and that gives an empty result.
                        List<HomeApp> apps = null;
                        // TextUtils.isEmpty is true for null as well as for a zero-length id, so
                        // both select aloneApps.
                        if (TextUtils.isEmpty(projectId)) {
                            apps = data.aloneApps;
                        } else if (data.validProject != null) {
                            for (HomeProjectApps project : data.validProject) {
                                // projectId is non-empty here, so equals runs on a non-null
                                // string. With duplicate project ids, the break keeps the first
                                // match. Example: id p2 with projects [p1, p2] selects p2's
                                // projectApps.
                                if (projectId.equals(project.projectId)) {
                                    apps = project.projectApps;
                                    break;
                                }
                            }
                        }
                        ArrayList<ApkApplication> result = new ArrayList<>();
                        if (apps != null) {
                            for (HomeApp app : apps) {
                                ApkApplication application = new ApkApplication();
                                application.appId = app.appId;
                                application.name = app.name;
                                application.iconUrl = app.iconUrl;
                                // The colour comes from getIconColor() rather than being copied
                                // from a field like the others.
                                application.iconColor = app.getIconColor();
                                application.permissionType = app.permissionType;
                                result.add(application);
                            }
                        }
                        // Called for every emission, including an empty result.
                        mView.renderApkApplications(result);
                    }
                });
    }
}
