/*
 * Callbacks a search presenter uses to drive the search screen. They render contact, row, app,
 * work sheet and combined results, open a tapped result, show filters and company details, and
 * report refresh state, sync success or a failed search.
 */
package com.lorbedor.presentation.ui.search.view;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRow;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.task.event.EventTaskSelectWorkingWithMe;

import java.util.ArrayList;
import java.util.List;

public interface ISearchView extends IBaseView {
    void updateContactData(List<Contact> data);
    /**
     * pageIndex is a boxed Integer, so callers may pass null.
     */
    void updateRowsData(List<SearchRow> data, Integer pageIndex);
    void renderSingleData(List data);
    void renderAllData(GlobalSearch data);
    void renderAppSetting(AppSetting data);
    void gotoGroup(GlobalSearch.GroupsWrapperEntity.GroupsEntity data);
    void gotoPost(GlobalSearch.PostsWrapperEntity.PostsEntity data);
    void gotoTask(GlobalSearch.TasksWrapperEntity.TasksEntity data);
    void gotoKC(GlobalSearch.KcnodesWrapperEntity.KcnodesEntity data);
    void gotoContact(Contact contact);
    void gotoContactPage();
    void hideKeyboard();
    void refreshFilterButton();
    void renderFilter(List<CompanyVM> companies);
    void refreshCompanyFreeShow(Company company);
    void addSingleData(List data);
    void setAllSearchEnded();
    void setRefreshing(boolean refreshing);
    boolean isRefreshing();
    void updateAppsData(List<HomeApp> data, boolean appendDta);
    void renderAppItems(List<AppWorkSheet> data, int currentType, boolean appendData);
    void onEventTaskSelectWorkingWithMe(EventTaskSelectWorkingWithMe event);
    void searchNewDataError();
    void syncSuccess();
    void renderFilterApps(ArrayList<HomeApp> apps);
    /**
     * tabType is also a boxed Integer and may be null.
     */
    void renderSearchRowsData(List<SearchRow> data, boolean isRefreshData, Integer tabType);
}
