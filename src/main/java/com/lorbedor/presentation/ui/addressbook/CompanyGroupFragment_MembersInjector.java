/*
 * Gives a CompanyGroupFragment its group presenter. create or the constructor keeps a Provider,
 * and injectMembers takes one presenter from it per call and passes it to the static setter. The
 * setter can also be called directly with a presenter that did not come from the provider.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyGroupPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of CompanyGroupFragment (mGroupPresenter). Those fields must
 * therefore stay non-private.
 */
public final class CompanyGroupFragment_MembersInjector implements MembersInjector<CompanyGroupFragment> {
  /**
   * Asked for a presenter on every injectMembers call, so whether fragments share one presenter
   * depends on how the provider is scoped.
   */
  private final Provider<ICompanyGroupPresenter> mGroupPresenterProvider;

  public CompanyGroupFragment_MembersInjector(Provider<ICompanyGroupPresenter> mGroupPresenterProvider) {
    this.mGroupPresenterProvider = mGroupPresenterProvider;
  }

  public static MembersInjector<CompanyGroupFragment> create(Provider<ICompanyGroupPresenter> mGroupPresenterProvider) {
    return new CompanyGroupFragment_MembersInjector(mGroupPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyGroupFragment instance) {
    // The value is fetched at injection time rather than at construction, so a provider that is
    // not yet ready when the injector is built only matters here.
    injectMGroupPresenter(instance, mGroupPresenterProvider.get());
  }

  public static void injectMGroupPresenter(CompanyGroupFragment instance, ICompanyGroupPresenter mGroupPresenter) {
    instance.mGroupPresenter = mGroupPresenter;
  }
}
