package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppGuidePresenter;
import com.lorbedor.presentation.ui.app.view.IAppBottomGuideView;

import java.util.ArrayList;

/**
 * Presenter of the bottom-navigation style of an app. Loading, starring, copying, quitting,
 * deleting, applying and adding worksheets work as in the list style (AppWorksheetListPresenter);
 * this one also decides which entries become tabs.
 */
public class AppGuidePresenter<T extends IAppBottomGuideView> extends AppWorksheetListPresenter<T> implements IAppGuidePresenter {

    public AppGuidePresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        super(apkViewData, companyViewData);
    }

    @Override
    public ArrayList<AppSection> handleAppSections(ArrayList<AppSection> appSections, boolean isAdminOrOwner, boolean isShow) {
        ArrayList<AppSection> result = new ArrayList<>();
        if (appSections == null) {
            return result;
        }
        for (AppSection section : appSections) {
            AppSection copy = AppSection.getNewAppSection(section);
            copy.childAppSections = section.childAppSections;
            if (section.mAppWorkSheets != null) {
                for (AppWorkSheet sheet : section.mAppWorkSheets) {
                    if (keep(sheet, isAdminOrOwner, isShow)) {
                        copy.mAppWorkSheets.add(sheet);
                    }
                }
            }
            result.add(copy);
        }
        return result;
    }

    /**
     * Admins see everything while "show hidden" is on, otherwise what is shown on mobile
     * (status 1 or 3). Other members never get entries hidden from navigation or on mobile.
     */
    private boolean keep(AppWorkSheet sheet, boolean isAdminOrOwner, boolean isShow) {
        boolean shownOnMobile = sheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow
                || sheet.status == AppWorkSheet.WorkSheetShowStatus.PCHide;
        if (isAdminOrOwner) {
            return isShow || shownOnMobile || sheet.mPageType == AppWorkSheet.PageType.SecondGroup;
        }
        return !sheet.mNavigateHide && (shownOnMobile || sheet.mPageType == AppWorkSheet.PageType.SecondGroup);
    }
}
