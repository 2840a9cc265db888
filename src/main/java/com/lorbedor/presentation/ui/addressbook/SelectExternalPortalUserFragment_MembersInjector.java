/*
 * Gives the fragment its presenter: each injectMembers call takes one instance from
 * mPresenterProvider and writes it straight into the mPresenter field.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.ISelectExternalPortalUserPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of SelectExternalPortalUserFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class SelectExternalPortalUserFragment_MembersInjector implements MembersInjector<SelectExternalPortalUserFragment> {
  private final Provider<ISelectExternalPortalUserPresenter> mPresenterProvider;

  public SelectExternalPortalUserFragment_MembersInjector(Provider<ISelectExternalPortalUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectExternalPortalUserFragment> create(Provider<ISelectExternalPortalUserPresenter> mPresenterProvider) {
    return new SelectExternalPortalUserFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectExternalPortalUserFragment instance) {
    // Whether get() returns a fresh or a shared presenter depends on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a component can assign a presenter it already holds, without going through a
   * provider.
   */
  public static void injectMPresenter(SelectExternalPortalUserFragment instance, ISelectExternalPortalUserPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
