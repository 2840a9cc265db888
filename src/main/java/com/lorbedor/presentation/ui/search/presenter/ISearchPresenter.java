/*
 * Contract for the search screen's presenter. The view sets a keyword, search type, company or app
 * filter and row-title mode, then asks for local contact, network or combined searches, more
 * pages, settings and address book sync.
 */
package com.lorbedor.presentation.ui.search.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.search.SearchRow;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

public interface ISearchPresenter extends IPresenter {
    String getKeywords();
    void searchNetData();
    void searchContactAndNetData();
    void searchLocalContact();
    void setFilterAppId(String appId);
    String getCompanyId();
    void setCompanyId(String companyId);
    void initFilter();
    void refreshDataByFilter();
    Company getHomeSelectedCompany();
    void getMoreData();
    void search(String keywords);
    void setType(int type);
    void getSetting();
    void syncAddressBook();
    void getAppByProject(String companyId);
    void setAppDetailData(AppDetailData data);
    /**
     * Pairs with getOnlySearchTitle, which reads back the value set here.
     */
    void setOnlySearchRowTitle(boolean titleSlave);
    boolean getOnlySearchTitle();
    void setUserRelateTaskApi(boolean is);
    boolean hasRequestData();
    void getAppByLocalRows(List<SearchRow> selectData);
}
