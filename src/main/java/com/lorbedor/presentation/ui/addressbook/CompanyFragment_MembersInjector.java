/*
 * Injects CompanyFragment's presenter. injectMembers calls get() on the held Provider and passes
 * the result to the static injectMCompanyPresenter, which does the assignment.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of CompanyFragment (mCompanyPresenter). Those fields must
 * therefore stay non-private.
 */
public final class CompanyFragment_MembersInjector implements MembersInjector<CompanyFragment> {
  private final Provider<ICompanyPresenter> mCompanyPresenterProvider;

  public CompanyFragment_MembersInjector(Provider<ICompanyPresenter> mCompanyPresenterProvider) {
    this.mCompanyPresenterProvider = mCompanyPresenterProvider;
  }

  /**
   * Static factory, equivalent to the public constructor.
   */
  public static MembersInjector<CompanyFragment> create(Provider<ICompanyPresenter> mCompanyPresenterProvider) {
    return new CompanyFragment_MembersInjector(mCompanyPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyFragment instance) {
    injectMCompanyPresenter(instance, mCompanyPresenterProvider.get());
  }

  public static void injectMCompanyPresenter(CompanyFragment instance, ICompanyPresenter mCompanyPresenter) {
    // A second call replaces the earlier presenter, and nothing here checks for null.
    instance.mCompanyPresenter = mCompanyPresenter;
  }
}
