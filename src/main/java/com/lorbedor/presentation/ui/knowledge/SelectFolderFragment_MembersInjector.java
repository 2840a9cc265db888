/*
 * Fills SelectFolderFragment's knowledge and company view-data fields from the providers given to
 * the constructor or create. injectMembers asks each provider for a value on every call, knowledge
 * first, then company. The static inject methods set a single field directly, without a provider.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of SelectFolderFragment from the given providers.
 */
public final class SelectFolderFragment_MembersInjector implements MembersInjector<SelectFolderFragment> {
    private final Provider<KnowledgeViewData> mKnowledgeViewDataProvider;

    private final Provider<CompanyViewData> mCompanyViewDataProvider;

    public SelectFolderFragment_MembersInjector(Provider<KnowledgeViewData> mKnowledgeViewDataProvider, Provider<CompanyViewData> mCompanyViewDataProvider) {
        this.mKnowledgeViewDataProvider = mKnowledgeViewDataProvider;
        this.mCompanyViewDataProvider = mCompanyViewDataProvider;
    }

    public static MembersInjector<SelectFolderFragment> create(Provider<KnowledgeViewData> mKnowledgeViewDataProvider, Provider<CompanyViewData> mCompanyViewDataProvider) {
        return new SelectFolderFragment_MembersInjector(mKnowledgeViewDataProvider, mCompanyViewDataProvider);
    }

    @Override
    public void injectMembers(SelectFolderFragment instance) {
        // get runs again on each injection, so whether pages share these instances depends only on
        // the providers.
        injectMKnowledgeViewData(instance, mKnowledgeViewDataProvider.get());
        injectMCompanyViewData(instance, mCompanyViewDataProvider.get());
    }

    public static void injectMKnowledgeViewData(SelectFolderFragment instance, KnowledgeViewData mKnowledgeViewData) {
        instance.mKnowledgeViewData = mKnowledgeViewData;
    }

    public static void injectMCompanyViewData(SelectFolderFragment instance, CompanyViewData mCompanyViewData) {
        instance.mCompanyViewData = mCompanyViewData;
    }
}
