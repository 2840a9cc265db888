/*
 * Contract between the address-book search screen and its presenter: keyword search, a company
 * filter with its current id, and whether results have been loaded.
 */
package com.lorbedor.presentation.ui.search.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISearchAddressBookPresenter extends IPresenter {

    boolean hasRequestData();

    void initFilter();

    void refreshData();

    void search(String search);

    void refreshDataByFilter();

    String getKeywords();

    String getCompanyId();

    void setCompanyId(String id);
}
