/*
 * Dagger module that supplies the search screen's two presenters. Each is built from view-data
 * dependencies that the component injects, and both are marked with the PerActivity scope.
 */
package com.lorbedor.presentation.ui.search.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.search.presenter.ISearchAddressBookPresenter;
import com.lorbedor.presentation.ui.search.presenter.ISearchPresenter;
import com.lorbedor.presentation.ui.search.presenter.SearchAddressBookPresenter;
import com.lorbedor.presentation.ui.search.presenter.SearchPresenter;

import dagger.Provides;

@dagger.Module
public class SearchModule {

    /**
     * Builds the main search presenter from seven dependencies, passed to the constructor in the
     * same order they arrive.
     */
    @Provides
    @PerActivity
    ISearchPresenter provideGlobalSearchPresenter(SearchViewData searchViewData, CompanyViewData companyViewData, ContactViewData contactViewData, ContactPatch contactPatch, APKViewData apkViewData, TaskViewData taskViewData, ChatViewData chatViewData) {
        return new SearchPresenter<>(searchViewData, companyViewData, contactViewData, contactPatch, apkViewData, taskViewData, chatViewData);
    }

    /**
     * Builds the address book search presenter, which needs only search and company view data.
     */
    @Provides
    @PerActivity
    ISearchAddressBookPresenter provideSearchAddressBookPresenter(SearchViewData searchViewData, CompanyViewData companyViewData) {
        return new SearchAddressBookPresenter<>(searchViewData, companyViewData);
    }
}
