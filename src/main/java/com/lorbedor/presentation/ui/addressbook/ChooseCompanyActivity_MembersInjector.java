/*
 * Fills ChooseCompanyActivity's one injected field. injectMembers takes a presenter from the
 * stored Provider and passes it to the static setter, which can also be called on its own with a
 * presenter obtained elsewhere.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IChooseCompanyPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChooseCompanyActivity (mChooseCompanyPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChooseCompanyActivity_MembersInjector implements MembersInjector<ChooseCompanyActivity> {
  /**
   * The provider is asked once per injectMembers call, so whether activities share a presenter
   * depends on how the provider is scoped.
   */
  private final Provider<IChooseCompanyPresenter> mChooseCompanyPresenterProvider;

  public ChooseCompanyActivity_MembersInjector(Provider<IChooseCompanyPresenter> mChooseCompanyPresenterProvider) {
    this.mChooseCompanyPresenterProvider = mChooseCompanyPresenterProvider;
  }

  public static MembersInjector<ChooseCompanyActivity> create(Provider<IChooseCompanyPresenter> mChooseCompanyPresenterProvider) {
    return new ChooseCompanyActivity_MembersInjector(mChooseCompanyPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseCompanyActivity instance) {
    injectMChooseCompanyPresenter(instance, mChooseCompanyPresenterProvider.get());
  }

  public static void injectMChooseCompanyPresenter(ChooseCompanyActivity instance, IChooseCompanyPresenter mChooseCompanyPresenter) {
    // Writes the field directly and checks nothing, so a null presenter is stored as is.
    instance.mChooseCompanyPresenter = mChooseCompanyPresenter;
  }
}
