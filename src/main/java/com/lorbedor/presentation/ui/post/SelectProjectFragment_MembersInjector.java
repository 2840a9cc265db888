/*
 * Dagger members injector that sets the CompanyViewData field of SelectProjectFragment.
 * injectMembers takes a fresh value from the provider on each call and hands it to the static
 * injectMCompanyViewData, which does the field assignment. The field is package-visible, which is
 * why this class sits in the same package.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.domain.viewdata.company.CompanyViewData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProjectFragment_MembersInjector implements MembersInjector<SelectProjectFragment> {
  private final Provider<CompanyViewData> mCompanyViewDataProvider;

  public SelectProjectFragment_MembersInjector(Provider<CompanyViewData> mCompanyViewDataProvider) {
    this.mCompanyViewDataProvider = mCompanyViewDataProvider;
  }

  public static MembersInjector<SelectProjectFragment> create(
      Provider<CompanyViewData> mCompanyViewDataProvider) {
    return new SelectProjectFragment_MembersInjector(mCompanyViewDataProvider);
  }

  @Override
  public void injectMembers(SelectProjectFragment instance) {
    // Provider.get() is called once per injection, so whether instances are shared depends on how
    // the provider is scoped.
    injectMCompanyViewData(instance, mCompanyViewDataProvider.get());
  }

  public static void injectMCompanyViewData(
      SelectProjectFragment instance, CompanyViewData mCompanyViewData) {
    instance.mCompanyViewData = mCompanyViewData;
  }
}
