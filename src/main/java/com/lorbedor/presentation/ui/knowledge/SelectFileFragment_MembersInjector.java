/*
 * Fills the two injected view-data fields of a SelectFileFragment, which it inherits from
 * SelectFolderFragment, from the providers given to the constructor or create. injectMembers asks
 * each provider for a value on every call, knowledge view data first, then company view data. The
 * static inject methods set one field directly, without any provider.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SelectFileFragment from the given providers.
 */
public final class SelectFileFragment_MembersInjector implements MembersInjector<SelectFileFragment> {
    private final Provider<KnowledgeViewData> mKnowledgeViewDataProvider;

    private final Provider<CompanyViewData> mCompanyViewDataProvider;

    public SelectFileFragment_MembersInjector(Provider<KnowledgeViewData> mKnowledgeViewDataProvider, Provider<CompanyViewData> mCompanyViewDataProvider) {
        this.mKnowledgeViewDataProvider = mKnowledgeViewDataProvider;
        this.mCompanyViewDataProvider = mCompanyViewDataProvider;
    }

    public static MembersInjector<SelectFileFragment> create(Provider<KnowledgeViewData> mKnowledgeViewDataProvider, Provider<CompanyViewData> mCompanyViewDataProvider) {
        return new SelectFileFragment_MembersInjector(mKnowledgeViewDataProvider, mCompanyViewDataProvider);
    }

    @Override
    public void injectMembers(SelectFileFragment instance) {
        // Each injectMembers call runs get on both providers again, so whether fragments share
        // these instances depends only on the providers.
        injectMKnowledgeViewData(instance, mKnowledgeViewDataProvider.get());
        injectMCompanyViewData(instance, mCompanyViewDataProvider.get());
    }

    public static void injectMKnowledgeViewData(SelectFileFragment instance, KnowledgeViewData mKnowledgeViewData) {
        instance.mKnowledgeViewData = mKnowledgeViewData;
    }

    public static void injectMCompanyViewData(SelectFileFragment instance, CompanyViewData mCompanyViewData) {
        instance.mCompanyViewData = mCompanyViewData;
    }
}
