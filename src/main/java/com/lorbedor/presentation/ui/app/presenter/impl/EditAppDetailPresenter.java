/*
 * Backs the app editor. It loads the colour and icon choices, saves the name, icon and colour,
 * adds a section, and deletes the app, each through APKViewData calls composed with an RxUtil
 * transformer and bindToDestroyEvent. Local state changes only after a successful reply, when
 * saveAppDetail and addSection update the AppDetailData the caller passed in. That same object
 * then goes out in the posted events. Saving and deleting close the view, while adding a section
 * keeps it open.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventAppDeleted;
import com.lorbedor.presentation.ui.app.event.EventEditAppDetailInfo;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDetailPresenter;
import com.lorbedor.presentation.ui.app.view.IEditAppDetailView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func2;

/**
 * Saves what the app editor changes. Every change is sent at once; the screens that show the app
 * hear of it through the app events.
 */
public class EditAppDetailPresenter<T extends IEditAppDetailView> extends BasePresenter<T> implements IEditAppDetailPresenter {

    private final APKViewData mApkViewData;

    public EditAppDetailPresenter(APKViewData apkViewData) {
        mApkViewData = apkViewData;
    }

    @Override
    public void getAppColorsAndIcons() {
        // zip waits for both lists and pairs them, so renderColorsAndIcons runs once with both; if
        // either request fails, the zipped result fails and nothing is rendered.
        Observable.zip(mApkViewData.getAppColors(), mApkViewData.getAppIcons(),
                new Func2<ArrayList<AppColor>, ArrayList<AppIcon>, Object[]>() {
                    @Override
                    public Object[] call(ArrayList<AppColor> colors, ArrayList<AppIcon> icons) {
                        // Index 0 holds the colours and index 1 the icons; the casts in onNext
                        // depend on this order.
                        return new Object[]{colors, icons};
                    }
                })
                .compose(RxUtil.<Object[]>common(mView))
                .compose(this.<Object[]>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Object[]>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object[] result) {
                        mView.renderColorsAndIcons((ArrayList<AppColor>) result[0], (ArrayList<AppIcon>) result[1]);
                    }
                });
    }

    @Override
    public void saveAppDetail(final AppDetailData appDetailData, final String name, final String icon, final String iconColor) {
        // Only name, icon and iconColor are new; description, nav colour, light colour and
        // mViewHideNavi are resent from appDetailData, so they keep the values the object holds.
        mApkViewData.editApp(appDetailData.projectId, appDetailData.appId, name, appDetailData.description, icon,
                iconColor, appDetailData.getNavColor(), appDetailData.lightColor, appDetailData.mViewHideNavi)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // The local object is updated only after a successful save, so after a
                        // failure appDetailData still holds the old name, icon and colour.
                        if (success != null && success) {
                            appDetailData.name = name;
                            appDetailData.icon = icon;
                            appDetailData.setIconColor(iconColor);
                            // The events go out after the fields are set, so listeners read the
                            // new values; finishView comes last.
                            MDEventBus.getBus().post(new EventEditAppDetailInfo(appDetailData));
                            MDEventBus.getBus().post(new EventRefreshAppsList());
                            mView.finishView();
                        }
                    }
                });
    }

    @Override
    public void addSection(final AppDetailData appDetailData, final String name) {
        mApkViewData.addAppSection(appDetailData.appId, name)
                .compose(RxUtil.<String>commonWithDialog(mView))
                .compose(this.<String>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String sectionId) {
                        // A null or empty id is treated as no section created, and nothing changes
                        // locally.
                        if (!TextUtils.isEmpty(sectionId)) {
                            AppSection section = new AppSection();
                            section.appSectionId = sectionId;
                            section.name = name;
                            // Both lists start empty rather than null, so code that walks a
                            // section's worksheets or children can use the new section at once.
                            section.mAppWorkSheets = new ArrayList<>();
                            section.childAppSections = new ArrayList<>();
                            if (appDetailData.appSections == null) {
                                appDetailData.appSections = new ArrayList<>();
                            }
                            // Appended last; appSections is created just above if it was null.
                            appDetailData.appSections.add(section);
                            sectionsChanged(appDetailData);
                        }
                    }
                });
    }

    @Override
    public void deleteApp(final AppDetailData appDetailData) {
        mApkViewData.deleteApp(appDetailData.appId, appDetailData.projectId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (success != null && success) {
                            // EventAppDeleted carries only the app id, which appDetailData still
                            // holds; the list refresh follows, and the view closes last.
                            MDEventBus.getBus().post(new EventAppDeleted(appDetailData.appId));
                            MDEventBus.getBus().post(new EventRefreshAppsList());
                            mView.finishView();
                        }
                    }
                });
    }

    /**
     * Refreshes the open editor first, then tells other screens through EventEditAppDetailInfo;
     * addSection calls it and does not close the view.
     */
    private void sectionsChanged(AppDetailData appDetailData) {
        mView.refreshSections();
        MDEventBus.getBus().post(new EventEditAppDetailInfo(appDetailData));
    }
}
