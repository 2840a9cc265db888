/*
 * Supplies CompanyColleagueFragment with its presenter. injectMembers queries the Provider given
 * at construction and passes the result to injectMColleaguePresenter, the static setter that
 * performs the field write.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyColleaguePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of CompanyColleagueFragment (mColleaguePresenter). Those fields must
 * therefore stay non-private.
 */
public final class CompanyColleagueFragment_MembersInjector implements MembersInjector<CompanyColleagueFragment> {
  /**
   * get() is called again on every injectMembers call, so one provider can serve many fragment
   * instances.
   */
  private final Provider<ICompanyColleaguePresenter> mColleaguePresenterProvider;

  public CompanyColleagueFragment_MembersInjector(Provider<ICompanyColleaguePresenter> mColleaguePresenterProvider) {
    this.mColleaguePresenterProvider = mColleaguePresenterProvider;
  }

  public static MembersInjector<CompanyColleagueFragment> create(Provider<ICompanyColleaguePresenter> mColleaguePresenterProvider) {
    return new CompanyColleagueFragment_MembersInjector(mColleaguePresenterProvider);
  }

  @Override
  public void injectMembers(CompanyColleagueFragment instance) {
    injectMColleaguePresenter(instance, mColleaguePresenterProvider.get());
  }

  public static void injectMColleaguePresenter(CompanyColleagueFragment instance, ICompanyColleaguePresenter mColleaguePresenter) {
    // Replaces any presenter already in the field. A null argument is stored without complaint.
    instance.mColleaguePresenter = mColleaguePresenter;
  }
}
