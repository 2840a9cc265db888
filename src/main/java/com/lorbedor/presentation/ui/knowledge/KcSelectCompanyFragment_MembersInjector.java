/*
 * Fills KcSelectCompanyFragment's CompanyViewData field for Dagger's MembersInjector contract.
 * injectMembers takes one instance from the provider per call and hands it to the static
 * injectMCompanyViewData, which can also be called directly with an instance that is already
 * built.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.domain.viewdata.company.CompanyViewData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of KcSelectCompanyFragment from the given providers.
 */
public final class KcSelectCompanyFragment_MembersInjector implements MembersInjector<KcSelectCompanyFragment> {
    private final Provider<CompanyViewData> mCompanyViewDataProvider;

    public KcSelectCompanyFragment_MembersInjector(Provider<CompanyViewData> mCompanyViewDataProvider) {
        this.mCompanyViewDataProvider = mCompanyViewDataProvider;
    }

    public static MembersInjector<KcSelectCompanyFragment> create(Provider<CompanyViewData> mCompanyViewDataProvider) {
        return new KcSelectCompanyFragment_MembersInjector(mCompanyViewDataProvider);
    }

    @Override
    public void injectMembers(KcSelectCompanyFragment instance) {
        // get runs on every injection, so whether fragments share one CompanyViewData depends on
        // the provider's scope.
        injectMCompanyViewData(instance, mCompanyViewDataProvider.get());
    }

    public static void injectMCompanyViewData(KcSelectCompanyFragment instance, CompanyViewData mCompanyViewData) {
        instance.mCompanyViewData = mCompanyViewData;
    }
}
