/*
 * Sets OtherCollaboratorsFragment's presenter from a Provider. injectMembers takes one instance
 * from the provider on each call and passes it to injectMPresenter, which assigns the field
 * directly. create only wraps the provider in a new injector.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IOtherCollaboratorsPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of OtherCollaboratorsFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class OtherCollaboratorsFragment_MembersInjector implements MembersInjector<OtherCollaboratorsFragment> {
  private final Provider<IOtherCollaboratorsPresenter> mPresenterProvider;

  public OtherCollaboratorsFragment_MembersInjector(Provider<IOtherCollaboratorsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherCollaboratorsFragment> create(Provider<IOtherCollaboratorsPresenter> mPresenterProvider) {
    return new OtherCollaboratorsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtherCollaboratorsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set with any presenter without a Provider.
   */
  public static void injectMPresenter(OtherCollaboratorsFragment instance, IOtherCollaboratorsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
